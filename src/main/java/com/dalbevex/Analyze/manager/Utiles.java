/*
 * Static helpers: a device id read once from TelephonyManager and cached, current-time formatting,
 * and the time elapsed since a past millisecond timestamp, either as formatted text or in whole
 * seconds.
 */
package com.dalbevex.Analyze.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class Utiles {
    /**
     * 注册登陆所在平台
     */
    public static final String DEVICE_TYPE = "android";

    /**
     * Cached after the first non-empty read; a null or empty result leads to a fresh query on the
     * next call.
     */
    private static String deviceId = "";

    public static String getDeviceId(Context context) {
        if (TextUtils.isEmpty(deviceId)) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // TelephonyManager.getDeviceId needs the phone-state permission and throws a
            // SecurityException when it is not granted.
            deviceId = tm.getDeviceId();
        }
        return deviceId;
    }

    /**
     * 获取当前时间
     *
     * @return
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * 获取当前时间字符串
     * @return
     */
    public static String getCurrentTimeFormat() {

        return timeFormat(getCurrentTime());
    }

    /**
     * Uses the device's default time zone, and builds a new formatter on each call, so no
     * SimpleDateFormat instance is shared between threads.
     */
    @SuppressLint("NewApi")
    public static String timeFormat(long time) {
        // 用于格式化日期
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        return formatter.format(new Date(time));
    }

    /**
     * 获取时间差
     *
     * @param time
     * @return
     */
    @SuppressLint("NewApi")
    public static String getTimeDifference(long time) {

        // The elapsed milliseconds are formatted as an epoch time in UTC, so a 90000 ms gap gives
        // 1970-01-01 00:01:30 whatever the device's time zone.
        long diff = getCurrentTime() - time;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(new Date(diff));
    }

    /**
     * 获取时间差 单位为秒
     * @param time
     * @return
     */
    public static int getTimeDifferenceSeconds(long time) {

        long diff = getCurrentTime() - time;
        // Integer division drops the remainder, so 2500 ms gives 2; a gap above Integer.MAX_VALUE
        // seconds makes parseInt throw NumberFormatException instead of wrapping.
        return Integer.parseInt(diff / 1000 + "");
    }

}
