/*
 * Thin static wrappers over one private preferences file, fetched by name on every call, so all
 * callers share values by key. Saves use commit, which writes synchronously before returning. That
 * blocks the calling thread, but a read right after a save sees the new value.
 */
package com.dalbevex.Analyze.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's values kept across starts, in one preferences file.
 */
public class SharedPreferencesUtils {
	private static final String FILE_NAME = "dalbevex_analyze";

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static long getLong(Context context, String key, long defValue) {
		return preferences(context).getLong(key, defValue);
	}

	public static void saveLong(Context context, String key, long value) {
		preferences(context).edit().putLong(key, value).commit();
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return preferences(context).getBoolean(key, defValue);
	}

	public static void saveBoolean(Context context, String key, boolean value) {
		preferences(context).edit().putBoolean(key, value).commit();
	}
}
