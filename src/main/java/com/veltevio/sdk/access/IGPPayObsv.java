package com.veltevio.sdk.access;

/**
 * 
 * @ClassName: IGPPayObsv.
 * @Description: 支付回调接口.
 * 
 */
public interface IGPPayObsv {
	/**
	 * 支付结束回调 result 是个封装类
	 * 
	 * @param result
	 *            结果封装类
	 */
	public void onPayFinish(GPPayResult result);
}
