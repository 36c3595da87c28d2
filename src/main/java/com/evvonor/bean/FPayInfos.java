/*
 * Carries one payment request from the game to the channel layer as plain fields with getters and
 * setters: product, price, order, server, user and the role that pays.
 */
package com.evvonor.bean;

/**
 * 支付信息
 */
public class FPayInfos {
	private String proDes;
	/**
	 * Signed into the order sign text by FSDKGetPaySignUtils; EvvoNor.payResult instead takes the
	 * channel serial number from the backend's order_id.
	 */
	private String orderId;
	/**
	 * Item count, passed to the channel as the payment's item count.
	 */
	private int proAmount;
	private String proId;
	private String proName;
	/** 价格（分） */
	private float proPrice;
	private String serverId;
	private String serverName;
	/** 兑换比例：1元兑换的游戏货币 */
	private int exchangeRate;
	/**
	 * Passed to the channel as the payment's reserved field.
	 */
	private String extend;
	private String gameMoneyName;
	private String notifyUrl;
	private String uid;
	/**
	 * Must be set before paying: EvvoNor.payResult reads the player and server fields from it.
	 */
	private FRolerInfo gameRolerInfo;

	public String getProDes() {
		return proDes;
	}

	public void setProDes(String proDes) {
		this.proDes = proDes;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public int getProAmount() {
		return proAmount;
	}

	public void setProAmount(int proAmount) {
		this.proAmount = proAmount;
	}

	public String getProId() {
		return proId;
	}

	public void setProId(String proId) {
		this.proId = proId;
	}

	public String getProName() {
		return proName;
	}

	public void setProName(String proName) {
		this.proName = proName;
	}

	/**
	 * In fen: EvvoNor.payResult divides by 100 to get 6.0 from 600, while FSDKGetPaySignUtils
	 * signs String.valueOf of the float, which is 600.0.
	 */
	public float getProPrice() {
		return proPrice;
	}

	public void setProPrice(float proPrice) {
		this.proPrice = proPrice;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public int getExchangeRate() {
		return exchangeRate;
	}

	public void setExchangeRate(int exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public String getExtend() {
		return extend;
	}

	public void setExtend(String extend) {
		this.extend = extend;
	}

	public void setGameMoneyName(String gameMoneyName) {
		this.gameMoneyName = gameMoneyName;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public FRolerInfo getGameRolerInfo() {
		return gameRolerInfo;
	}

	public void setGameRolerInfo(FRolerInfo gameRolerInfo) {
		this.gameRolerInfo = gameRolerInfo;
	}
}
