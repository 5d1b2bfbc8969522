/*
 * Initializes xUtils at process start, before any x.http() or x.getDb() call, then stores the
 * version code and package name in the shared AppConfig fields.
 */
package com.zalnevel.android.stuapp;

import android.app.Application;

import com.zalnevel.android.stuapp.common.AppConfig;
import com.zalnevel.android.stuapp.common.CommonUtils;

import org.xutils.x;

public class StuApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		x.Ext.init(this);
		AppConfig.localVersionCode = CommonUtils.getVersionCode(this);
		AppConfig.platformCode = getPackageName();
	}
}
