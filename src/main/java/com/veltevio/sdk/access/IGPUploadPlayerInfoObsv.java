package com.veltevio.sdk.access;

/**
 * 
 * @ClassName: IGPUploadPlayerInfoObsv.
 * @Description: 汇报玩家数据回调接口.
 * 
 */
public interface IGPUploadPlayerInfoObsv {
	/**
	 * 调用结束时回调 result 是封装类.
	 * 
	 * @param result
	 */
	public void onUploadFinish(GPUploadPlayerInfoResult result);
}
