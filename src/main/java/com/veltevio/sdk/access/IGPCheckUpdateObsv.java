package com.veltevio.sdk.access;

/**
 * 
 * @ClassName: IGPCheckUpdateObsv.
 * @Description: 检查更新回调接口.
 * 
 */
public interface IGPCheckUpdateObsv {

	/**
	 * 检测之后，无最新版本
	 */
	public void onNoUpdate();

	/**
	 * 请求失败
	 */
	public void onRequestFail();

	/**
	 * 检测到新版本，并已做相应处理
	 */
	public void onHasUpdate();

}
