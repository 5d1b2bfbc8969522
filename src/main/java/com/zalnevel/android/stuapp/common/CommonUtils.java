/*
 * Static helpers with no shared state. They split durations given in seconds, format epoch times
 * and relative ages, read the device id and version code, match an 11-digit phone pattern, and
 * test whether a JSON key holds a usable value. toDurationParts feeds TaskAdapter's time text, and
 * formatDate serves ZhiniubiAdapter and formatTimeAgo.
 */
package com.zalnevel.android.stuapp.common;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {

	/**
	 * Uses the absolute value, so negative input reads like positive. Only non-zero days, hours
	 * and minutes are appended and seconds are dropped, so 3661 gives 1 hour 1 minute and anything
	 * under 60 gives an empty string.
	 */
	public static String formatDuration(long durations) {
		durations = Math.abs(durations);
		StringBuffer sb = new StringBuffer();
		int day = (int) (durations / (24 * 60 * 60));
		if (day > 0) {
			sb.append(day + "天");
		}
		durations = durations - day * 24 * 60 * 60;
		int hour = (int) (durations / (60 * 60));
		if (hour > 0) {
			sb.append(hour + "小时");
		}
		durations = durations - hour * 60 * 60;
		int min = (int) (durations / 60);
		if (min > 0) {
			sb.append(min + "分钟");
		}
		return sb.toString();
	}


	/**
	 * A null id from TelephonyManager becomes an empty string, so callers never receive null.
	 */
	public static String getDeviceId(Context context){
		TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		String imeiStr = telephonyManager.getDeviceId();
		if (imeiStr == null) {
			imeiStr = "";
		}
		return imeiStr;
	}

	public static String formatDate(String format, long date) {
		// A null pattern falls back to a year-month-day hour:minute format; date is epoch
		// milliseconds.
		format = format == null ? "yyyy年MM月dd日 HH:mm" : format;
		SimpleDateFormat df = new SimpleDateFormat(format);
		return df.format(date);
	}

	public static boolean isMobileNumber(String number) {
		// Requires exactly 11 digits starting with 13, 14, 15, 17 or 18.
		Pattern pattern = Pattern.compile("^((17[0-9])|(14[0-9])|(13[0-9])|(15[0-9])|(18[0-9]))\\d{8}$");
		Matcher matcher = pattern.matcher(number);
		return matcher.matches();
	}

	public static boolean hasJsonValue(JSONObject jsonObject, String key) {
		if (jsonObject == null) {
			return false;
		}
		try {
			// True only if the key exists and its string form is neither "null" nor empty, so a
			// JSON null counts as absent. A JSONException is logged and yields false.
			if (jsonObject.has(key) && jsonObject.get(key) != null && !"null".equals(jsonObject.getString(key)) && !"".equals(jsonObject.getString(key))) {
				return true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	public static int getVersionCode(Context context){
		// Falls back to 1 when the package lookup throws.
		int code = 1;
		try {
			code = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return code;
	}

	/**
	 * Returns {days, hours, minutes, seconds} of the absolute value, with zero for empty parts;
	 * for example, 90061 gives {1, 1, 1, 1}.
	 */
	public static int[] toDurationParts(long durations){
		int[] ret = new int[4];
		durations = Math.abs(durations);
		int day = (int) (durations / (24 * 60 * 60));
		if (day > 0) {
			ret[0] = day;
		}
		durations = durations - day * 24 * 60 * 60;
		int hour = (int) (durations / (60 * 60));
		if (hour > 0) {
			ret[1] = hour;
		}
		durations = durations - hour * 60 * 60;
		int min = (int) (durations / 60);
		if (min > 0) {
			ret[2] = min;
		}
		int sec = (int)(durations - min * 60);
		if(sec > 0){
			ret[3] = sec;
		}
		return ret;
	}

	/**
	 * Takes epoch seconds, and a future time is clamped to zero elapsed. Under a minute gives the
	 * just-now text, then whole minutes, hours or days ago. Beyond 3 days it shows the yyyy-MM-dd
	 * date instead; for example, 5 days ago prints the date, while 3 days ago prints 3 days ago.
	 */
	public static String formatTimeAgo(long seconds){
		long spend = (System.currentTimeMillis()/1000 - seconds);
		if(spend < 0){
			spend = 0;
		}
		String ret = "刚刚";
		int d = (int)(spend/(24*60*60));
		if(d > 0){
			ret = d + "天前";

			if(d > 3){
				ret = formatDate("yyyy-MM-dd", seconds * 1000); // 超3天，显示时间
			}
		}else{
			d = (int)(spend/(60*60));
			if(d > 0){
				ret = d + "小时前";
			}else{
				d = (int)(spend/(60));
				if(d > 0){
					ret = d + "分钟前";
				}else{
					ret = "刚刚";
				}
			}
		}
		return ret;
	}

}
