package com.dalbevex.Analyze.net;

/**
 * Result codes for redeem code checks.
 */
public class ResultCode {

	/**
	 * Only 1 means usable; zero and negatives are distinct failure cases.
	 */
	public static int RESULT_CODE_EFFECTIVE = 1; // 有效
	public static int RESULT_CODE_INVALID = 0;  // 无效
	public static int RESULT_CODE_HAVE_USED = -1;  // 已被使用
	public static int RESULT_CODE_TIMEOUT = -2;     // 已经过期	
	public static int RESULT_CODE_NET_ERROR = -3;  // 解析数据出错

}
