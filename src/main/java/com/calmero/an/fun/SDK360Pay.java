/*
 * Implements a native function that starts an EvvoNor payment. It splits the first argument on
 * commas into fourteen positional fields and builds an FPayInfos order from them plus fixed
 * values. It attaches an FRolerInfo for the buying role and passes both with a listener that logs
 * the outcome. The return value is always null.
 */
package com.calmero.an.fun;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.evvonor.bean.FPayInfos;
import com.evvonor.bean.FRolerInfo;
import com.evvonor.config.AppConfig;
import com.evvonor.listener.FPayListener;
import com.evvonor.manager.EvvoNor;
import com.calmero.ane.extend.SDK360Extension;

/**
 * 类名称：SDK360Pay
 * 填充内容：360sdk 支付
 */
public class SDK360Pay implements FREFunction{
	private FREContext mContext;
	private String getStr;
	//设置支付价格
	private String Amount;
	//产品Id
	private String productId;
	//设置透传参数(订单号)
	private String productData;
	//设置产品名称
	private String productName;
	//得到服务器Code
	private String serverCode;
	//得到人物Id
	private String roleid;
	//得到人物名称
	private String roleName;
	//得到人物余额
	private String roleBalance;
	//得到人物等级
	private String roleLevel;
	//得到人物VIP
	private String roleVip;
	//得到人物当前服务器名称
	private String  serverName;
	//得到人物当前Party
	private String  partyName;
	//得到商品数量
	private String productNum;
	private String addStr;
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		mContext = context;
		Log.i("gamesdk","Starpay1111");
		SDK360Extension.log("pay", "start");
			try {
				getStr = args[0].getAsString();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (FRETypeMismatchException e) {
				e.printStackTrace();
			} catch (FREInvalidObjectException e) {
				e.printStackTrace();
			} catch (FREWrongThreadException e) {
				e.printStackTrace();
			}
			Log.i("gamesdk","Starpay222222222");
			// The input needs at least 14 comma-separated entries, indexes 0 to 13, with a
			// non-empty last one. String.split drops trailing empty strings, and a short array
			// makes these reads throw.
			String[] temp = getStr.split(",");
			Amount = temp[0];
			productId = temp[1];
			productData = temp[2];
			productName = temp[3];
			serverCode = temp[4];
			roleid = temp[5];
			roleName = temp[6];
			roleBalance = temp[7];
			roleLevel = temp[8];
			roleVip = temp[9];
			serverName = temp[10];
			partyName = temp[11];
			productNum = temp[12];
			addStr = temp[13];
			
		
		

		FPayInfos payInfo = new FPayInfos();
		
		String orderid=productData;// 订单透传参数
		payInfo.setProDes(productName);// 商品描述
		payInfo.setOrderId(orderid);// 订单号
		payInfo.setProAmount(1);// 商品购买数量
		payInfo.setProId(productId);// 商品ID
		payInfo.setProName(productName);// 商品名称
		// Amount must be a whole number in decimal text; a value like "6.5" or an empty field
		// throws NumberFormatException before any payment starts. The price sent is the amount
		// times 100 as a float, so "6" becomes 600.0.
		int Amountint = Integer.parseInt(Amount);
		payInfo.setProPrice(Amountint * 100f);// 商品价格
		payInfo.setServerId(serverCode);// 服务器编号
		payInfo.setServerName(serverName);// 服务器名称
		payInfo.setExchangeRate(200);// 兑换比例
		// With productData "A123" the extend text becomes {info:A123}; the value is inserted as
		// is, without quoting.
		payInfo.setExtend("{" + "info:" + productData + "" + "}");// extend扩展内容
		payInfo.setGameMoneyName("元宝");// 游戏货币名称
		payInfo.setNotifyUrl("http://notify.example:7100/yinlian/weltanor.php");// 订单异步回调地址
		// The user id comes from AppConfig.guid at the time of this call, not from the input
		// string.
		payInfo.setUid(AppConfig.guid);// 用户编号GUID
		FRolerInfo roler = new FRolerInfo();
		roler.setRole_Id(roleid);// 设置玩家角色Id
		roler.setRole_Name(roleName);// 设置角色名称
		roler.setRole_Grade(roleLevel);// 设置角色等级
		roler.setRole_Balance(roleBalance);// 角色拥有元宝
		roler.setRole_Vip(roleVip);// 设置角色Vip等级
		roler.setRole_UserParty(partyName);// 设置用户帮派
		roler.setServer_Name(serverName);// 设置区服名称
		roler.setServer_Id(serverCode);// 设置区服Id
		payInfo.setGameRolerInfo(roler);
		EvvoNor.getInstance().pay(mContext.getActivity(), payInfo, new FPayListener() {

					@Override
					public void onSuccess(Object data) {
						SDK360Extension.log("pay", "Success");

					}

					@Override
					public void onFail(Object data) {
						// Failure and cancel both log the value "send", so the receiver sees the
						// same result for either; only success logs "Success".
						SDK360Extension.log("pay", "send");

					}

					@Override
					public void onCancel() {
						SDK360Extension.log("pay", "send");

					}
				

				});
		
		
		
		return null;
	}}
