package com.veltevio.sdk.access;

/**
 * 
 * @ClassName: IGPUserObsv.
 * @Description: 用户回调接口.
 * 
 */
public interface IGPUserObsv {
	/**
	 * 调用结束时回调.
	 * 
	 * @param result
	 */
	public void onFinish(GPUserResult result);
}
