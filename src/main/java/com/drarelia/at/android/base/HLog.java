/*
 * Static wrappers that pass tag, message and optional throwable unchanged to android.util.Log at
 * debug, info and error level.
 */
package com.drarelia.at.android.base;

import android.util.Log;

/**
 * The library's log calls, handed on to android.util.Log.
 */
public class HLog {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void d(String tag, String msg, Throwable tr) {
		Log.d(tag, msg, tr);
	}

	public static void i(String tag, String msg, Throwable tr) {
		Log.i(tag, msg, tr);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void e(String tag, String msg, Throwable tr) {
		Log.e(tag, msg, tr);
	}
}
