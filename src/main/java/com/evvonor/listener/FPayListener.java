package com.evvonor.listener;

/**
 * 支付监听
 */
public interface FPayListener {
	
	/** 支付成功
	 * @param orderId 订单ID*/
	public abstract void onSuccess(Object orderId);
	
	/** 支付失败*/
	public abstract void onFail(Object failMsg);
	
	/** 支付取消*/
	public abstract void onCancel();

}
