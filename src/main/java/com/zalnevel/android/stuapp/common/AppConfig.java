package com.zalnevel.android.stuapp.common;

import com.zalnevel.android.stuapp.vo.User;

/**
 * 全局配置与运行时状态
 */
public class AppConfig {

	// 当前登录用户
	public static User UserInfo;

	// 本地版本号（启动时设置）
	public static int localVersionCode;

	// 服务器最新版本号
	public static int remoteVersionCode;

	// 应用标识（启动时设置为包名）
	public static String platformCode;

	// 学习任务广播
	public static final String taskAction = "com.zalnevel.android.stuapp.action.TASK";
}
