/*
 * Reads manifest meta-data with defaults and turns role info into JSON text.
 */
package com.evvonor.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.evvonor.bean.FRolerInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
	/**
	 * A missing package or absent meta-data gives an empty Bundle, so the getters return their
	 * defaults instead of failing.
	 */
	private static Bundle metaData(Context context) {
		try {
			Bundle data = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			return data == null ? new Bundle() : data;
		} catch (PackageManager.NameNotFoundException e) {
			return new Bundle();
		}
	}

	/** 清单 meta-data 中的整数，没有为 0 */
	public static int getIntMetaData(Context context, String key) {
		return metaData(context).getInt(key);
	}

	/** 清单 meta-data 中的文本，没有为空 */
	public static String getStrMetaData(Context context, String key) {
		// get is used rather than getString so numeric meta-data, which the manifest stores as
		// numbers, comes back as text: 12345 gives "12345".
		Object value = metaData(context).get(key);
		return value == null ? "" : value.toString();
	}

	/** 角色信息，JSON 文本 */
	public static String getRoleInfo(FRolerInfo roler) {
		JSONObject json = new JSONObject();
		// A null role gives {}, and a field that is null is left out of the text.
		if (roler != null) {
			try {
				json.put("role_id", roler.getRole_Id());
				json.put("role_name", roler.getRole_Name());
				json.put("role_level", roler.getRole_Grade());
				json.put("role_balance", roler.getRole_Balance());
				json.put("role_vip", roler.getRole_Vip());
				json.put("role_party", roler.getRole_UserParty());
				json.put("server_id", roler.getServer_Id());
				json.put("server_name", roler.getServer_Name());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return json.toString();
	}
}
