/*
 * Holds a login outcome: mErrCode is 0 on success or 1 on failure, with mExt as an extra string.
 */
package com.veltevio.sdk.access;

/**
 * 
 * @ClassName: GPUserResult.
 * @Description: 用户结果类.
 * 
 */
public class GPUserResult {

	/**
	 * 登录成功.
	 */
	public static final int USER_RESULT_LOGIN_SUCC = 0;

	/**
	 * 登录失败.
	 */
	public static final int USER_RESULT_LOGIN_FAIL = 1;

	// 返回码:
	// 0:登录成功
	// 1:登录失败
	public int mErrCode = 0;
	// 扩展码
	public String mExt = "";

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Example output: GPUserResult{mErrCode=1, mExt='x'}.
		sb.append("GPUserResult{").append("mErrCode=").append(mErrCode).append(", mExt='").append(mExt)
				.append('\'').append('}');
		return sb.toString();
	}
}
