/*
 * Stand-in for the own billing SDK's logger.
 */
package cn.dalbevex.billing.utils;

import android.util.Log;

public class LogUtils {
	public static void i(String msg) {
		Log.i("DalbevexBilling", msg);
	}
}
