package com.veltevio.sdk.access;

/**
 * 
 * @ClassName: IGPSDKInitObsv.
 * @Description: 初始化回调接口.
 * 
 */
public interface IGPSDKInitObsv {
	/**
	 * 初始化完成.
	 * @param mSDKInitResult 初始化结果封装类.
	 */
    public void onInitFinish(GPSDKInitResult mSDKInitResult);
}
