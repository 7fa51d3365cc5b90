package com.dalbevex.Analyze.manager;

public class GlobalParams {

	public static final boolean isDebug = true;
	public static final boolean isRelease = false;// true为发布
	public static final boolean is_auto_upload = true;

	/*
	 * 渠道，key分配一个常量
	 */
	public static String DALBEVEX_CHANNEL = "default";
	/**
	 * DALBEVEX_CHANNEL is stamped on every saved event, and DALBEVEX_GAME_ID goes into each
	 * uploaded message.
	 */
	public static String DALBEVEX_GAME_ID = "default";
	public static final String SP_KEY_CURRENTLEVEL = "currentLevel"; // 当前等级数
	public static final String SP_KEY_ISDEVICEINFO = "isDeviceInfo"; // 当前设备信息是否已上传

}
