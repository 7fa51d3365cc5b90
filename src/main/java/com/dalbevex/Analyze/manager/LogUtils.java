/*
 * Wraps android.util.Log behind a level threshold: i logs only when LOG_LEVEL exceeds 3 and e only
 * when it exceeds 1, so the default of 6 lets both through. The one-argument forms use the tag
 * Testi, and constructing an instance resets LOG_LEVEL to 6.
 */
package com.dalbevex.Analyze.manager;

import android.util.Log;

public class LogUtils {

	public static final int VERBOSE = 5;
	private static final int DEBUG = 4;
	private static final int INFO = 3;
	private static final int WARN = 2;
	private static final int ERROR = 1;
	public static int LOG_LEVEL = 6;
	public static final String TEST = "Testi";
	public static final String DEF_TAG = "Testi";

	public LogUtils() {
		LOG_LEVEL = 6;
	}

	public static void i(String msg) {
		LogUtils.i(DEF_TAG, msg);
	}

	public static void e(String msg) {
		LogUtils.e(DEF_TAG, msg);
	}

	public static void i(String tag, String msg) {
		if (LOG_LEVEL > INFO) {
			Log.i(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (LOG_LEVEL > ERROR) {
			Log.e(tag, msg);
		}
	}

}
