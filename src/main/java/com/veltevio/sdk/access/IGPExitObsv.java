package com.veltevio.sdk.access;

/**
 * 
 * @ClassName: IGPExitObsv.
 * @Description: 退出游戏回调接口.
 * 
 */

public interface IGPExitObsv {

	/**
	 * 调用结束时回调.
	 *
	 * @param result
	 *            退出结果封装类.
	 */
	public void onExitFinish(GPExitResult result);
}
