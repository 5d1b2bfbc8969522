/*
 * Two static helpers: one hides the soft keyboard for a view, the other reports the free bytes on
 * a path's partition.
 */
package com.zalnevel.android.stuapp.common;

import android.content.Context;
import android.os.StatFs;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

	/**
	 * 隐藏软键盘
	 */
	public static void hideSoftInput(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flags 0 sets no restriction on the hide request.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * 路径所在分区的可用空间（字节）
	 */
	public static long getAvailableSpace(String path) {
		StatFs stat = new StatFs(path);
		// Counts only the bytes available to the app, not all free blocks.
		return stat.getAvailableBytes();
	}
}
