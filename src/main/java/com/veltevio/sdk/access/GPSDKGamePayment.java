/*
 * Carries the fields of one in-game purchase and checks them before use. checkIsValid both
 * validates and repairs. An empty item name, item id or serial number each shows a toast and makes
 * it return false. Null or badly sized text fields are only logged and rewritten in place.
 */
package com.veltevio.sdk.access;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

public class GPSDKGamePayment {
	private static final String TAG = "GPSDKGamePayment";		
	
	/**
	 * @Fields mItemName: 商品名（不能为null或空）
	 */
	public String mItemName = "";
	/**
	 * @Fields mPaymentDes: 支付描述（暂不做判空）
	 */
	public String mPaymentDes = "";
	/**
	 * @Fields mItemPrice: 商品价格（不能小于等于0)
	 */
	public float mItemPrice;
	/**
	 * @Fields mItemOrigPrice: 原商品价格（不能小于0）
	 */
	public float mItemOrigPrice = 0;
	/**
	 * @Fields mItemId: 商品ID（不能为null或空）
	 */
	public String mItemId = "";
	/**
	 * @Fields mItemCount: 商品个数（不能小于0）
	 */
	public int mItemCount = 1;
	/**
	 * @Fields mSerialNumber: 商品的流水号（不能为null或空，不做唯一性检测）
	 */
	public String mSerialNumber = "";
	/**
	 * @Fields mReserved: 保留字段（若不需要，可为null空）
	 */
	public String mReserved = "";
	/**
	 * @Fields mCurrentActivity: 对话框所属的activity
	 */
	public Activity mCurrentActivity;
	/**
	 * @Fields mPlayerNickName: 玩家昵称
	 */
	public String mPlayerNickName = "";
	/**
	 * @Fields mPlayerId: 角色ID
	 */
	public String mPlayerId = "";
	/**
	 * @Fields mServerId: 服务器ID
	 */
	public String mServerId = "";
	/**
	 * @Fields mServerName: 服务器名字
	 */
	public String mServerName = "";
	
	/**
	 * @Field mRate: 游戏自定义货币的比率, 如10元 = 10000金币, 则mRate = 1000
	 */
	public float mRate = 10;

	@Override
	public String toString() {
		return "GPSDKGamePayment{" + "mItemName='" + mItemName + '\'' + ", mPaymentDes='" + mPaymentDes + '\''
				+ ", mItemPrice=" + mItemPrice + ", mItemOrigPrice=" + mItemOrigPrice + ", mItemId='" + mItemId + '\''
				+ ", mItemCount=" + mItemCount + ", mSerialNumber='" + mSerialNumber + '\'' + ", mReserved='"
				+ mReserved + '\'' + ", mCurrentActivity=" + mCurrentActivity + ", mPlayerNickName='" + mPlayerNickName
				+ '\'' + ", mPlayerId='" + mPlayerId + '\'' + ", mServerId='" + mServerId + '\'' + ", mServerName='"
				+ mServerName + '\'' + ", mRate=" + mRate + '}';
	}

	/**
	 * Needs a context that can show toasts. Every check runs even after one fails, so each missing
	 * field gets its own toast.
	 */
	public boolean checkIsValid( Context context){
		boolean isParamValid = true;

		if (TextUtils.isEmpty(mItemName)) {
			Toast.makeText( context, "支付参数：mItemName不能为空", Toast.LENGTH_SHORT).show();
			isParamValid = false;
		}

		// Null becomes empty first so the length checks below cannot throw.
		if (mPaymentDes == null) {
			Log.e(TAG, "支付参数：mPaymentDes不能为null");
			mPaymentDes = "";
		}

		// Text shorter than 2 chars gets a prefix: null becomes "" and then "购买", and "a" becomes
		// "购买a".
		if(mPaymentDes.length() < 2){
			Log.e(TAG, "建议：mPaymentDes字符数需要大于2");
			mPaymentDes = "购买" + mPaymentDes;
		}

		// Text over 1000 chars is cut to its first 1000. This step runs after the prefix step, so
		// the result always has 2 to 1000 chars.
		if(mPaymentDes.length() > 1000){
			Log.e(TAG, "建议：mPaymentDes字符数需要小于1000");
			mPaymentDes = mPaymentDes.substring(0,1000);
		}

		if (TextUtils.isEmpty(mItemId)) {
			Toast.makeText( context, "支付参数：mItemId不能为空", Toast.LENGTH_SHORT).show();
			isParamValid = false;
		}

		if (TextUtils.isEmpty(mSerialNumber)) {
			Toast.makeText( context, "支付参数：mSerialNumber不能为空", Toast.LENGTH_SHORT).show();
			isParamValid = false;
		}
		
		// The four player and server fields only have null replaced by empty, and an empty value
		// passes without a log.
		if (mPlayerNickName == null) {
			Log.e(TAG, "支付参数：mPlayerNickName不能为null");
			mPlayerNickName = "";
		}
		
		if (mPlayerId == null) {
			Log.e(TAG, "支付参数：mPlayerId不能为null");
			mPlayerId = "";
		}
		
		if (mServerId == null) {
			Log.e(TAG, "支付参数：mServerId不能为null");
			mServerId = "";
		}
		
		if (mServerName == null) {
			Log.e(TAG, "支付参数：mServerName不能为null");
			mServerName = "";
		}

		// False means at least one required field was empty. Repaired fields stay changed either
		// way.
		return isParamValid;
	}

}
