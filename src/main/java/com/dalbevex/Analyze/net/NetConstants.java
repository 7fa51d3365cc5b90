package com.dalbevex.Analyze.net;

/**
 * 网络链接常量
 */
public class NetConstants {

	/**
	 * Keep the trailing slash; endpoint paths are appended without one.
	 */
	public static final String BASE_URI = "http://203.0.113.10:9903/";
	//兑换码
	public static final String REDEEM_DATA_API = BASE_URI +"api/code/exchange";

	public static final int REDEEM_DATA_CODE_SUCCEED = 1000;
	public static final int REDEEM_DATA_CODE_NET_ERROR = -1;

	
	
}
