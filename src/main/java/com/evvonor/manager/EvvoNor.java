/*
 * Binds the shared SDK flow in SDKInterface to one channel SDK reached through IGPApi. init stores
 * the backend address, obtains the api asynchronously and initializes it with the game id and key;
 * isInit, set only when that succeeds, gates login, which hands the channel's uin and token to
 * loginResult. pay defers to the base class, and payResult, which reads the backend's order_id
 * from its map, turns the order into a channel payment. The channel's own logout and
 * switch-account events come back through innerEventObserver, and the activity lifecycle calls are
 * forwarded only once api is set.
 */
package com.evvonor.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evvonor.bean.FPayInfos;
import com.evvonor.bean.FRolerInfo;
import com.evvonor.config.AppConfig;
import com.evvonor.listener.FExitListener;
import com.evvonor.listener.FInitListener;
import com.evvonor.listener.FLoginListener;
import com.evvonor.listener.FLogoutListener;
import com.evvonor.listener.FPayListener;
import com.evvonor.listener.SDKInterface;
import com.evvonor.utils.MyLog;
import com.evvonor.utils.Utils;
import com.veltevio.sdk.access.Callback;
import com.veltevio.sdk.access.GPApiFactory;
import com.veltevio.sdk.access.GPExitResult;
import com.veltevio.sdk.access.GPPayResult;
import com.veltevio.sdk.access.GPSDKGamePayment;
import com.veltevio.sdk.access.GPSDKInitResult;
import com.veltevio.sdk.access.GPSDKPlayerInfo;
import com.veltevio.sdk.access.GPUploadPlayerInfoResult;
import com.veltevio.sdk.access.GPUserResult;
import com.veltevio.sdk.access.IGPApi;
import com.veltevio.sdk.access.IGPExitObsv;
import com.veltevio.sdk.access.IGPPayObsv;
import com.veltevio.sdk.access.IGPSDKInitObsv;
import com.veltevio.sdk.access.IGPSDKInnerEventObserver;
import com.veltevio.sdk.access.IGPUploadPlayerInfoObsv;
import com.veltevio.sdk.access.IGPUserObsv;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 本渠道的 SDK 实现：接入渠道 SDK（IGPApi）
 */
public class EvvoNor extends SDKInterface {
	private static final String UNION_ID = "veltevio";
	private static final String COMPANY_ID = "evvonor";
	/**
	 * Single shared instance, created lazily under the class lock; AirTestBase resets it to null
	 * by reflection before each test.
	 */
	private static EvvoNor instance;

	/**
	 * Null until the channel factory's callback runs; the lifecycle forwards, exit and
	 * submitExtraData check for that, while login relies on isInit, which is set later inside the
	 * same callback.
	 */
	private IGPApi api;
	/**
	 * Set by logout and cleared once the channel reports the logout, so each logout request is
	 * answered once.
	 */
	private FLogoutListener mLogoutListener;

	/** 渠道内部事件：注销、切换账号 */
	private final IGPSDKInnerEventObserver innerEventObserver = new IGPSDKInnerEventObserver() {
		@Override
		public void onSdkLogout() {
			// Clears the session in AppConfig and marks the user logged out before telling
			// listeners; a logout the game asked for is answered through mLogoutListener, while
			// the login listener hears of every channel logout, including those the channel
			// started itself.
			AppConfig.guid = "";
			AppConfig.tokenKey = "";
			isloginSuccess = false;
			if (mLogoutListener != null) {
				mLogoutListener.onSuccess();
				mLogoutListener = null;
			}
			if (mLoginListener != null) {
				mLoginListener.onLogoutSuccess();
			}
		}

		@Override
		public void onSdkSwitchAccount() {
			// Switching account reruns the login flow with the activity and listener of the
			// previous login.
			isloginSuccess = false;
			login(loginActivity, mLoginListener);
		}
	};

	private EvvoNor() {
	}

	public static synchronized EvvoNor getInstance() {
		if (instance == null) {
			instance = new EvvoNor();
		}
		return instance;
	}

	@Override
	public void init(final Activity context, FInitListener initListener) {
		super.init(context, initListener);
		AppConfig.setServer(Utils.getStrMetaData(context, "F_SERVER"));
		// The api arrives in a callback, so isInit stays false until initSdk reports; login
		// returns early before then.
		GPApiFactory.getGPApiForMarshmellow(context, new Callback() {
			@Override
			public void onCallBack(IGPApi gpApi) {
				api = gpApi;
				api.setSDKInnerEventObserver(innerEventObserver);
				api.initSdk(context, AppConfig.GAMEID, AppConfig.GAMEKEY, new IGPSDKInitObsv() {
					@Override
					public void onInitFinish(GPSDKInitResult result) {
						// Only the no-error code counts as initialized; any other code is reported
						// to the init listener as a failure.
						isInit = result.mInitErrCode == GPSDKInitResult.GPInitErrorCodeNone;
						if (isInit) {
							mInitListener.onSuccess();
						} else {
							mInitListener.onFail();
						}
					}
				});
			}
		});
	}

	@Override
	public void login(Activity context, FLoginListener mainLoginListener) {
		super.login(context, mainLoginListener);
		if (!isInit) {
			return;
		}
		api.login(context, new IGPUserObsv() {
			@Override
			public void onFinish(GPUserResult result) {
				// On success the channel's uin and token go to loginResult as a map; any other
				// code passes the result's extra text to loginFailed.
				if (result.mErrCode == GPUserResult.USER_RESULT_LOGIN_SUCC) {
					Map<String, String> data = new HashMap<String, String>();
					data.put("uin", api.getLoginUin());
					data.put("token", api.getLoginToken());
					loginResult(data);
				} else {
					loginFailed(result.mExt);
				}
			}
		});
	}

	@Override
	public void pay(Activity pContext, FPayInfos pPayInfo, FPayListener mainPaylistener) {
		super.pay(pContext, pPayInfo, mainPaylistener);
	}

	/** 后台下单成功后交给渠道支付 */
	@Override
	protected void payResult(Map<String, String> mMap) {
		// payInfo and juPayActivity are set by the earlier pay call in the base class; the role
		// must be present, as its player and server ids are read here.
		FRolerInfo roler = payInfo.getGameRolerInfo();
		GPSDKGamePayment payment = new GPSDKGamePayment();
		payment.mItemName = payInfo.getProName();
		payment.mPaymentDes = payInfo.getProDes();
		// The price is held in fen and the channel takes yuan; float division turns 600 into 6.0
		// and 599 into 5.99.
		payment.mItemPrice = payInfo.getProPrice() / 100;
		payment.mItemCount = payInfo.getProAmount();
		payment.mItemId = payInfo.getProId();
		// The serial number is the order id the backend returned, not the one in payInfo.
		payment.mSerialNumber = mMap.get("order_id");
		payment.mReserved = payInfo.getExtend();
		payment.mCurrentActivity = juPayActivity;
		payment.mPlayerId = roler.getRole_Id();
		payment.mPlayerNickName = roler.getRole_Name();
		payment.mServerId = roler.getServer_Id();
		payment.mServerName = roler.getServer_Name();
		payment.mRate = payInfo.getExchangeRate();
		// The channel checks the payment against the activity first; an invalid payment fails here
		// without calling buy.
		if (!payment.checkIsValid(juPayActivity)) {
			payFailed("支付参数有误");
			return;
		}
		api.buy(payment, new IGPPayObsv() {
			@Override
			public void onPayFinish(GPPayResult result) {
				// Succeed maps to paySuccess and Cancel to payCancel; every other code fails with
				// the result's text.
				if (result.mErrCode == GPPayResult.GPSDKPayResultCodeSucceed) {
					paySuccess();
				} else if (result.mErrCode == GPPayResult.GPSDKPayResultCodeCancel) {
					payCancel();
				} else {
					payFailed(result.toString());
				}
			}
		});
	}

	@Override
	public void exit(Activity context, final FExitListener exitListener) {
		// Both are stored first, so they are set whichever path runs below.
		this.context = context;
		this.mExitListener = exitListener;
		if (api == null) {
			exitDialog();
			return;
		}
		api.exit(new IGPExitObsv() {
			@Override
			public void onExitFinish(GPExitResult result) {
				// Only ExitGame reaches the game's exit listener and only Error falls back to the
				// base exit dialog; any other code does nothing here.
				if (result.mResultCode == GPExitResult.GPSDKExitResultCodeExitGame) {
					exitListener.onExit();
				} else if (result.mResultCode == GPExitResult.GPSDKExitResultCodeError) {
					exitDialog();
				}
			}
		});
	}

	@Override
	public void logout(Activity context, FLogoutListener logoutListener) {
		// Without a successful login the request fails at once; otherwise the answer arrives later
		// through innerEventObserver.onSdkLogout.
		if (!isloginSuccess) {
			logoutListener.onFail();
			return;
		}
		mLogoutListener = logoutListener;
		api.logout();
	}

	@Override
	public void submitExtraData(Activity context, int extraDataType, FRolerInfo mRolerInfo) {
		super.submitExtraData(context, extraDataType, mRolerInfo);
		GPSDKPlayerInfo info = new GPSDKPlayerInfo();
		// The extra-data codes 16 to 19 map to the channel's enter-game, level-up, create-role and
		// exit-game types; any other code only reaches the base class, whose call runs first in
		// every case, even before the api is ready.
		switch (extraDataType) {
		case 16:
			info.mType = GPSDKPlayerInfo.TYPE_ENTER_GAME;
			break;
		case 17:
			info.mType = GPSDKPlayerInfo.TYPE_LEVEL_UP;
			break;
		case 18:
			info.mType = GPSDKPlayerInfo.TYPE_CREATE_ROLE;
			break;
		case 19:
			info.mType = GPSDKPlayerInfo.TYPE_EXIT_GAME;
			break;
		default:
			return;
		}
		if (api == null) {
			return;
		}
		info.mGameLevel = mRolerInfo.getRole_Grade();
		info.mPlayerId = mRolerInfo.getRole_Id();
		info.mPlayerNickName = mRolerInfo.getRole_Name();
		info.mServerId = mRolerInfo.getServer_Id();
		info.mServerName = mRolerInfo.getServer_Name();
		info.mPartyName = mRolerInfo.getRole_UserParty();
		info.mGameVipLevel = mRolerInfo.getRole_Vip();
		// A balance that is not a number is sent as 0 rather than dropping the upload.
		try {
			info.mBalance = Float.parseFloat(mRolerInfo.getRole_Balance());
		} catch (NumberFormatException e) {
			info.mBalance = 0;
		}
		api.uploadPlayerInfo(info, new IGPUploadPlayerInfoObsv() {
			@Override
			public void onUploadFinish(GPUploadPlayerInfoResult result) {
				MyLog.d(TAG, "uploadPlayerInfo -> " + result.mResultCode, MyLog.getLine());
			}
		});
	}

	@Override
	protected void showAccountCenter(Activity context) {
	}

	/**
	 * No user center on this channel, which is why showAccountCenter is empty.
	 */
	@Override
	protected boolean IsSupportUserCenter() {
		return false;
	}

	@Override
	public void OnReStart(Activity activity) {
		if (api != null) {
			api.onRestart(activity);
		}
	}

	@Override
	public void OnStart(Activity activity) {
		if (api != null) {
			api.onStart(activity);
		}
	}

	@Override
	public void OnResume(Activity activity) {
		if (api != null) {
			api.onResume(activity);
		}
	}

	@Override
	public void OnPause(Activity activity) {
		if (api != null) {
			api.onPause(activity);
		}
	}

	@Override
	public void OnStop(Activity activity) {
		if (api != null) {
			api.onStop(activity);
		}
	}

	@Override
	protected void OnNewIntent(Intent paramIntent) {
		if (api != null) {
			api.onNewIntent(initActivity);
		}
	}

	@Override
	public void OnActivityResult(Activity activity, int paramInt1, int paramInt2, Intent data) {
		if (api != null) {
			api.onActivityResult(activity, paramInt1, paramInt2, data);
		}
	}

	@Override
	public void OnDestory(Activity activity) {
		if (api != null) {
			api.onDestroy(activity);
		}
	}

	@Override
	protected String getPlatId(Context context) {
		return UNION_ID;
	}

	@Override
	protected String getCompanyId() {
		return COMPANY_ID;
	}

	@Override
	protected void floatApi(Activity activity, boolean isShow) {
	}

	/** 本渠道不另加密，用默认签名 */
	@Override
	protected String getPaySign(String productinfo) {
		return null;
	}

	@Override
	protected void getLoginParams(JSONObject json) {
	}
}
