package com.dalbevex.Analyze.net;

/**
 * 网络链接常量
 */
public class NetConstants {

	/**
	 * Keep the trailing slash; endpoint paths are appended without one. The system property
	 * dalbevex.base_uri points it at another server, such as the stand-in on this machine.
	 */
	public static final String BASE_URI = System.getProperty("dalbevex.base_uri", "http://203.0.113.10:9903/");
	//兑换码
	public static final String REDEEM_DATA_API = BASE_URI +"api/code/exchange";
	//统计数据上传
	public static final String UPLOAD_DATA_API = BASE_URI + "api/data/upload";

	public static final int REDEEM_DATA_CODE_SUCCEED = 1000;
	public static final int REDEEM_DATA_CODE_NET_ERROR = -1;

	
	
}
