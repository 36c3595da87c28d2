/*
 * Implements a native function that reports a role event to the EvvoNor manager. It reads one
 * comma-separated string from the first argument and stores each position in a field. It then maps
 * the first position to a type number and that type to an event code. Finally it submits an
 * FRolerInfo built from eight of the fields. Every field is overwritten on each call, and the
 * return value is always null.
 */
package com.calmero.an.fun;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.evvonor.bean.FRolerInfo;
import com.evvonor.manager.EvvoNor;
import com.calmero.ane.extend.SDK360Extension;

/**
 * 类名称：SDK360OnSubitmit
 * 填充内容：360sdk 提交信息
 */
public class SDK360OnSubitmit implements FREFunction{
	private FREContext mContext;
	private String getStr;
	private String whatType;
	//角色升级时间（2012-01-01 09:10:12）
	private String roleLevelUpTime;
	//获取服务器id
	private String serverCode;
	//获取服务器名称
	private String serverName;
	//获取游戏角色等级
	private String roleLevel;
	//获取游戏角色Id
	private String roleid;
	//获取游戏角色职业
	private String roleType;
	//获取游戏角色姓名
	private String roleName;
	//获取角色创建时间
	private String  roleCreateTime;
	//获取角色余额
	private String roleBalance;
	//获取角色VIP等级
	private String roleVip;
	//获取帮派
	private String partyName;
	//获取帮派id
	private String partyId;
	//获取玩家性别
	private String gameRoleGender;
	//获取玩家战力
	private String gameRolePower;
	//获取玩家帮派角色Id
	private String partyRoleId;
	//获取玩家帮派角色名称
	private String partyRoleName;
	//扩展字段
	private String productData;
	private String profession;
	private String professionId;
	private String friendlist;
	private String addStr;
	/**
	 * Reset on each call, so a whatType that matches none of the five names submits nothing.
	 */
	private int type;
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		SDK360Extension.log("submitExtraData", "submitExtraDatastart");
		mContext=context;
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
		Log.i("submitExtraData",getStr);
		// 逗号分隔的角色信息
		String[] temp = getStr.split(",");
	
		// temp must hold at least 22 entries, indexes 0 to 21. String.split drops trailing empty
		// strings, so input ending in empty fields comes back shorter and one of these reads
		// throws ArrayIndexOutOfBoundsException.
		whatType = temp[0];
		productData = temp[1];
		roleBalance = temp[2];
		roleCreateTime = temp[3];
		roleid = temp[4];
		roleLevel = temp[5];
		roleLevelUpTime = temp[6];
		roleName = temp[7];
		roleType = temp[8];
		serverCode = temp[9];
		serverName =  temp[10];
		roleVip =  temp[11];
		partyName =  temp[12];
		partyId =  temp[13];
		gameRoleGender =  temp[14];
		gameRolePower = temp[15];
		partyRoleId = temp[16];
	 	partyRoleName = temp[17];
		professionId = temp[18];
		profession = temp[19];
		friendlist = temp[20];
		addStr = temp[21];
	
		
		type=0;
		// Matching is exact and case-sensitive; for example "TYPE_LEVEL_UP" sets type to 3, while
		// "type_level_up" leaves it at 0.
		if(whatType.equals("TYPE_CREATE_ROLE")){
		    type=1;
		}else if(whatType.equals("TYPE_ENTER_GAME")){
			type=2;
		}else if(whatType.equals("TYPE_LEVEL_UP")){
			type=3;
		}else if(whatType.equals("TYPE_ROLE_PAY")){
			type=4;
		}else if(whatType.equals("TYPE_EXIT_GAME")){
			type=5;
		}
		Log.i("submitExtraData_type",type+"");

		
		
		// A new FRolerInfo is built on every call, even when type stays 0 and nothing is
		// submitted.
		FRolerInfo roler = new FRolerInfo();
		roler.setRole_Id(roleid);// 设置玩家角色Id
		roler.setRole_Name(roleName);// 设置角色名称
		roler.setRole_Grade(roleLevel);// 设置角色等级
		roler.setRole_Balance(roleBalance);// 角色拥有元宝
		roler.setRole_Vip(roleVip);// 设置角色Vip等级
		roler.setRole_UserParty(partyName);// 设置用户帮派
		roler.setServer_Name(serverName);// 设置区服名称
		roler.setServer_Id(serverCode);// 设置区服Id
		
		// Each type maps to a fixed event code passed to submitExtraData: 1 to 18, 2 to 16, 3 to
		// 17, 4 to 20 and 5 to 19. Type 0 skips the call, so only the end log follows.
		if(type==1){
		//创建角色	
			EvvoNor.getInstance().submitExtraData(mContext.getActivity(),18, roler);
		
		}else if(type==2){
			//进入游戏
			EvvoNor.getInstance().submitExtraData(mContext.getActivity(), 16, roler);
		}else if(type==3){
			//角色升级
			EvvoNor.getInstance().submitExtraData(mContext.getActivity(),17, roler);
		}else if(type==4){
			//角色充值
			EvvoNor.getInstance().submitExtraData(mContext.getActivity(), 20, roler);
		}else if(type==5){
			// 退出游戏
			EvvoNor.getInstance().submitExtraData(mContext.getActivity(),19, roler);
		}
		Log.i("submitExtraData","submitExtraData_end");
		
		return null;

	}

}
