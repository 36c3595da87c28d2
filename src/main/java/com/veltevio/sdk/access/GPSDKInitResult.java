package com.veltevio.sdk.access;

/**
 * 
 * @ClassName: GPSDKInitResult.
 * @Description: 初始化结果封装类.
 * 
 */

public class GPSDKInitResult {

	/**
	 * 没有错误 .
	 */
	public static final int GPInitErrorCodeNone = 0;

	/**
	 * 网络错误。（可能是没联网或者服务器出现故障，这种情况下，建议找后台确认一下） .
	 */
	public static final int GPInitErrorCodeNet = 1;

	/**
	 * 配置错误。（可能是参数有错，这种情况下，建议找后台确认一下appid, appkey, 包名，签名） .
	 */
	public static final int GPInitErrorCodeConfig = 2;

	/**
	 * 需要升级。 .
	 */
	public static final int GPInitErrorCodeNeedUpdate = 3;

	/**
	 * Compare against the GPInitErrorCode constants; 0 means no error.
	 */
	public int mInitErrCode;

}
