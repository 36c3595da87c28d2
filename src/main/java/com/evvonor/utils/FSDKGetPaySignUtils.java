/*
 * Builds the plain text that is hashed into an order's sign: the order's main parameters plus the
 * game key, in name order, so the same parameters always give the same text.
 */
package com.evvonor.utils;

import com.evvonor.bean.FPayInfos;
import com.evvonor.config.AppConfig;

import java.util.Map;
import java.util.TreeMap;

/**
 * 订单签名原文
 */
public class FSDKGetPaySignUtils {
	/** 订单签名原文：订单的主要参数，MD5 之后作为 sign 提交 */
	public static String getPaySign(FPayInfos payInfo, String platId) {
		Map<String, String> map = new TreeMap<String, String>();
		map.put("game_id", AppConfig.GAMEID);
		// The price is written from a float, so 600 fen appears as money=600.0.
		map.put("money", String.valueOf(payInfo.getProPrice()));
		map.put("order_id", payInfo.getOrderId());
		map.put("product_id", payInfo.getProId());
		map.put("union_id", platId);
		map.put("user_id", payInfo.getUid());
		return signText(map, AppConfig.GAMEKEY);
	}

	/** 参数按名称排序，k=v 以 & 连接，最后接 key=游戏密钥 */
	public static String signText(Map<String, String> params, String key) {
		StringBuilder sb = new StringBuilder();
		// Copying into a TreeMap sorts by name whatever map is passed, and a null value becomes
		// empty: {b=2, a=null} with key K gives a=&b=2&key=K.
		for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
			sb.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue()).append('&');
		}
		return sb.append("key=").append(key).toString();
	}
}
