package com.veltevio.sdk.access;

/**
 * 
 * @ClassName: GPUploadPlayerInfoResult.
 * @Description: 玩家数据结果类.
 * 
 */
public class GPUploadPlayerInfoResult {

	/** 上传成功 */
	public static final int GPSDKUploadSuccess = 0;
	/** 上传失败 */
	public static final int GPSDKUploadFail = 1;

	// 0:成功; 1:失败
	public int mResultCode = 0;
}
