/*
 * Connects the AIR runtime to the EvvoNor SDK in both directions. Building an instance registers
 * it with the shared AndroidActivityWrapper for activity results and state changes. Those events
 * are relayed to the EvvoNor singleton together with the host activity, and dispose removes both
 * registrations. getFunctions maps ActionScript call names to new handler objects, so ActionScript
 * must call using the exact strings held in the constants. Every step is also reported to
 * ActionScript as a status event through SDK360Extension.log.
 */
package com.calmero.ane.extend;

import android.content.Intent;
import android.content.res.Configuration;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.air.LifeCycle;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.evvonor.manager.EvvoNor;
import com.calmero.an.fun.SDK360Destroy;
import com.calmero.an.fun.SDK360LongOut;
import com.calmero.an.fun.SDK360Longin;
import com.calmero.an.fun.SDK360OnKeyDown;
import com.calmero.an.fun.SDK360OnLogout;
import com.calmero.an.fun.SDK360OnNewIntent;
import com.calmero.an.fun.SDK360OnPause;
import com.calmero.an.fun.SDK360OnRestart;
import com.calmero.an.fun.SDK360OnResume;
import com.calmero.an.fun.SDK360OnStart;
import com.calmero.an.fun.SDK360OnStop;
import com.calmero.an.fun.SDK360OnSubitmit;
import com.calmero.an.fun.SDK360Pay;
import com.calmero.an.fun.SDK360init;

import java.util.HashMap;
import java.util.Map;

/**
 * Bridges AIR to EvvoNor: forwards activity results and lifecycle changes, and maps ActionScript
 * function names to handlers.
 */
public class SDK360Context extends FREContext implements LifeCycle {
	/**
	 * These names are public, static and non-final, so reassigning one before getFunctions runs
	 * changes the key ActionScript must call.
	 */
	public  static String SDK360_FUNCTION_INIT = "sdk_init";
	public  static String SDK360_FUNCTION_PAY= "sdk_pay";
	public  static String SDK360_FUNCTION_LONGIN= "sdk_login";
	public  static String SDK360_FUNCTION_LONGOUT= "sdk_loginout";
	public  static String SDK360_FUNCTION_ONRESUME= "sdk_onresume";
	public  static String SDK360_FUNCTION_ONPAUSE= "sdk_onpause";
	public  static String SDK360_FUNCTION_ONDESTROY="sdk_ondestroy";
	public  static String SDK360_FUNCTION_ONSTART="sdk_onstart";
	public  static String SDK360_FUNCTION_ONSTOP="sdk_onstop";
	public  static String SDK360_FUNCTION_ONSUBITMIT="sdk_onsubmit";
	public  static String SDK360_FUNCTION_ONNEWINTENT="sdk_onnewintent";
	public  static String SDK360_FUNCTION_ONRESTART="sdk_onrestart";
	public  static String SDK360_FUNCTION_ONKEYDOWN="sdk_onkeydown";
	public  static String SDK360_FUNCTION_ONLOGOUT="sdk_onlogout";

	public static String DATA_RECEIVE="\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03e2";
	/**
	 * Shared AIR wrapper for the host activity; it is fetched once in the constructor, then used
	 * both to register listeners and to supply the activity passed to every EvvoNor call.
	 */
	private AndroidActivityWrapper activityWrapper;

	/**
	 * Registration happens here, so results and state changes reach this context from its creation
	 * until dispose removes the listeners.
	 */
	public SDK360Context() {
		activityWrapper = AndroidActivityWrapper.GetAndroidActivityWrapper();
		activityWrapper.addActivityResultListener(this);
		activityWrapper.addActivityStateChangeListner(this);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, android.content.Intent intent) {
		// The two log events bracket the forward, so ActionScript sees the second one only after
		// the EvvoNor call has returned.
		SDK360Extension.log("onActivityResult1","onActivityResult1");
		// Forwards every result to EvvoNor unfiltered, with the AIR host activity standing in as
		// the Android activity.
		EvvoNor.getInstance().OnActivityResult(activityWrapper.getActivity(),requestCode,resultCode,intent);
		SDK360Extension.log("onActivityResult","onActivityResult");
	}

	@Override
	public void onActivityStateChanged(AndroidActivityWrapper.ActivityState state) {
		// The raw state name is reported first, even for states that the switch below ignores.
		SDK360Extension.log("state",state.toString());
		// Each AIR state goes to the matching EvvoNor lifecycle call with the same activity;
		// unlisted states are ignored.
		switch (state) {
		case STARTED:
			SDK360Extension.log("onStart","onStart");
			EvvoNor.getInstance().OnStart(this.activityWrapper.getActivity());
			break;
		// RESTARTED goes to OnReStart and DESTROYED to OnDestory, the EvvoNor method names as
		// spelled.
		case RESTARTED:
			SDK360Extension.log("onRestart","onRestart");
			EvvoNor.getInstance().OnReStart(activityWrapper.getActivity());
			break;
		case RESUMED:
			SDK360Extension.log("onResume","onResume");
			EvvoNor.getInstance().OnResume(this.activityWrapper.getActivity());
			break;
		case PAUSED:
			SDK360Extension.log("onPause","onPause");
			EvvoNor.getInstance().OnPause(this.activityWrapper.getActivity());
			break;
		case STOPPED:
			SDK360Extension.log("onStop","onStop");
			EvvoNor.getInstance().OnStop(this.activityWrapper.getActivity());
			break;
		case DESTROYED:
			SDK360Extension.log("onDestory","onDestory");
			EvvoNor.getInstance().OnDestory(this.activityWrapper.getActivity());
			break;
		default:
			break;
		}
	}

	/**
	 * Configuration changes are accepted from the wrapper but not forwarded to EvvoNor.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {}

	/**注销事件*/
	@Override
	public void dispose() {
		// Undoes both registrations made in the constructor, after which this context no longer
		// receives activity results or state changes.
		if(activityWrapper != null){
			activityWrapper.removeActivityResultListener(this);
		}
		activityWrapper.removeActivityStateChangeListner(this);
	}
	/**AIR与java之间的通道*/
	@Override
	public Map<String, FREFunction> getFunctions() {
		// Each call builds a new map with new handler instances, so no handler object is shared
		// between maps returned by separate calls.
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
		functions.put(SDK360_FUNCTION_INIT, new SDK360init());/*初始化*/
		functions.put(SDK360_FUNCTION_LONGIN, new SDK360Longin());/*登入*/
		functions.put(SDK360_FUNCTION_PAY, new SDK360Pay());/*支付*/
		functions.put(SDK360_FUNCTION_LONGOUT, new SDK360LongOut());/*登出*/
		functions.put(SDK360_FUNCTION_ONPAUSE,new SDK360OnPause());/*pause*/
		functions.put(SDK360_FUNCTION_ONRESUME,new SDK360OnResume());/*resume*/
		functions.put(SDK360_FUNCTION_ONDESTROY,new SDK360Destroy());/*销毁*/
		functions.put(SDK360_FUNCTION_ONSTART,new SDK360OnStart());/*start*/
		functions.put(SDK360_FUNCTION_ONSTOP,new SDK360OnStop());/*stop*/
		functions.put(SDK360_FUNCTION_ONSUBITMIT,new SDK360OnSubitmit());/*提交游戏数据*/
		functions.put(SDK360_FUNCTION_ONNEWINTENT,new SDK360OnNewIntent());/*NEWINTENT*/
		functions.put(SDK360_FUNCTION_ONRESTART,new SDK360OnRestart());/*RESTART*/
		functions.put(SDK360_FUNCTION_ONKEYDOWN,new SDK360OnKeyDown());/*KEYDOWN*/
		// sdk_onlogout and sdk_loginout are distinct keys bound to different handler classes.
		functions.put(SDK360_FUNCTION_ONLOGOUT,new SDK360OnLogout());
		return functions;

	}


}
