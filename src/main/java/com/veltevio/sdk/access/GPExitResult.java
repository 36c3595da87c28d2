/*
 * Carries the exit dialog's outcome as one of three codes; mResultCode starts at 0, which matches
 * none of them.
 */
package com.veltevio.sdk.access;

/**
 * 
 * @ClassName: GPExitResult.
 * @Description: 退出结果封装类.
 * 
 */
public class GPExitResult {

	/**
	 * 游戏退出.
	 */
	public static final int GPSDKExitResultCodeExitGame = 1;

	/**
	 * 退出出错.
	 */
	public static final int GPSDKExitResultCodeError = 6;

	/**
	 * 关闭对话框.
	 */
	public static final int GPSDKExitResultCodeCloseWindow = 7;

	public int mResultCode = 0;

}
