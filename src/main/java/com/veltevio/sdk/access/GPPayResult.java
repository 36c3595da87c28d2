/*
 * Holds a payment outcome as one int code. Negative values mark caller errors, 0 to 9 mark payment
 * states, and 100 and 1000 mark init and other failures.
 */
package com.veltevio.sdk.access;

/**
 * 
 * @ClassName: GPPayResult.
 * @Description: 支付结果封装类 .
 * 
 */
public class GPPayResult {
	/**
	 * 支付结果错误：未登录.
	 */
	public static final int GPSDKPayResultNotLogined = -1;
	/**
	 * 支付结果错误：参数错误.
	 */
	public static final int GPSDKPayResultParamWrong = -2;

	/**
	 * 支付返回码：支付成功
	 */
	public static final int GPSDKPayResultCodeSucceed = 0;
	/**
	 * 支付返回码：支付被禁止
	 */
	public static final int GPSDKPayResultCodePayForbidden = 1;
	/**
	 * 支付返回码：余额不足
	 */
	public static final int GPSDKPayResultCodeNotEnough = 2;
	/**
	 * 支付返回码：已经支付
	 */
	public static final int GPSDKPayResultCodePayHadFinished = 3;
	/**
	 * 支付返回码：支付取消
	 */
	public static final int GPSDKPayResultCodeCancel = 4;
	/**
	 * 支付返回码：服务器出错
	 */
	public static final int GPSDKPayResultCodeServerError = 5;
	/**
	 * 支付返回码：后台支付.
	 */
	public static final int GPSDKPayResultCodePayBackground = 6;
	/**
	 * 支付返回码：后台支付成功.
	 */
	public static final int GPSDKPayResultCodeBackgroundSucceed = 7;
	/**
	 * 支付返回码：后台支付超时.
	 */
	public static final int GPSDKPayResultCodeBackgroundTimeOut = 8;
	/**
	 * 支付返回码：登录状态过期.
	 */
	public static final int GPSDKPayResultCodeLoginOutofDate = 9;
	
	/**
	 * 其他错误。 ...
	 */
	public static final int GPSDKPayResultCodeOtherError = 1000;

	/**
	 * 还没有初始化，或者初始化未完成。 .
	 */
	public static final int GPSDKPayResultCodeInitFailed = 100;
	
	
	

	/**
	 * @Fields mErrCode: 0 成功， 1 禁止， 2 余额不足， 3 已支付， 4 取消
	 */
	public int mErrCode = 0;

	/**
	 * Reports only mErrCode, the class's one instance field.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// For a cancelled payment this gives "mErrCode:4".
		sb.append("mErrCode:").append(mErrCode);
		return sb.toString();
	}
}
