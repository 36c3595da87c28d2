/*
 * Reads a bundled JSON asset for a game source, app id and app key, then picks how this splash
 * screen completes. For NORMAL, a background thread waits three seconds and then sends both the
 * timer and init signals to the base class handler. For WDJ, it registers a receiver for the init
 * broadcast and creates and initialises a third-party API class by reflection; a success broadcast
 * finishes the screen. For PPTV, it calls GPApiFactory's initSdk and finishes on error code 0. A
 * static flag records success for the whole process.
 */
package com.veltevio.sdk.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.veltevio.sdk.access.GPApiFactory;
import com.veltevio.sdk.access.GPSDKInitResult;
import com.veltevio.sdk.access.IGPSDKInitObsv;
import com.veltevio.sdkf.io.TextStreamUtils;
import com.veltevio.sdkf.utils.ContextHolder;
import com.veltevio.sdkf.utils.StreamUtils;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class GPSplashActivity extends SplashActivity {

    /**
     * Declaration order matters: the integer "game_source" indexes values(), so 0 is NORMAL, 1 is
     * PPTV and 2 is WDJ.
     */
    private enum GameSource {
        NORMAL,
        PPTV,
        WDJ,
    }

    /**
     * Stays NORMAL when the asset is missing, fails to parse or has a bad "game_source".
     */
    private GameSource gameSource = GameSource.NORMAL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class may already have called finish when another activity exists; the code
        // below still runs.
        super.onCreate(savedInstanceState);
        String appId = "";
        String appKey = "";
        try {
            JSONObject sdkConf;
            InputStream is = ContextHolder.getContext().getApplicationContext().getAssets().open("gp_sdk_dynamic_config.json");
            try {
                sdkConf = new JSONObject(StreamUtils.readString(is, "utf-8"));
            } catch (Exception e) {
                // The first stream may already be consumed, so the asset is opened again and read
                // with a second reader.
                InputStream fallbackIs = ContextHolder.getContext().getApplicationContext().getAssets().open("gp_sdk_dynamic_config.json");
                sdkConf = new JSONObject(TextStreamUtils.readString(fallbackIs));
            }
            try {
                // An index outside 0 to 2 throws, is caught below and leaves NORMAL with an empty
                // id and key; a bad "app_id" leaves gameSource set but the key empty.
                gameSource = GameSource.values()[sdkConf.getInt("game_source")];
                appId = sdkConf.getString("app_id");
                appKey = sdkConf.getString("app_key");
                Log.i("GPSplashActivity", "game source = " + gameSource.toString());
                Log.i("GPSplashActivity", "appId = " + appId);
                Log.i("GPSplashActivity", "appKey = <hidden>");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (gameSource == GameSource.NORMAL) {
            new Thread() {
                public void run() {
                    super.run();
                    try {
                        // An interrupt is only printed; the signals below are sent either way.
                        sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Both signals are needed because the base handler finishes only once the
                    // timer and init flags are both set.
                    notifyTimerDone();
                    notifyInitDone();
                }
            }.start();

        }else if (gameSource == GameSource.WDJ) {
            // The receiver is registered before init is started, so a result broadcast sent while
            // init runs is still received.
            initReceiver = new InitBroadcastReceiver();
            IntentFilter filter = new IntentFilter("GP_SDK_INIT_ACTION");
            registerReceiver(initReceiver, filter);
            // A success in an earlier instance makes this one finish at once; its receiver is
            // still unregistered in onDestroy.
            if (!initDone2) {
                try {
                    // The class is found by name at run time, so any failure to load, build or
                    // init it is only printed.
                    Class<?> apiClazz = Class.forName("com.wandoujia.mariosdk.plugin.api.api.WandouGamesApi");
                    wdjApi = apiClazz.newInstance();

                    Method method = apiClazz.getDeclaredMethod("init", new Class[]{Activity.class});
                    method.invoke(wdjApi, this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                finish();
            }
        }else if (gameSource == GameSource.PPTV) {
            // appId and appKey are the config values, or empty strings if the asset could not be
            // read.
            GPApiFactory.getGPApi().initSdk(getApplicationContext(), appId, appKey, new IGPSDKInitObsv() {
                @Override
                public void onInitFinish(GPSDKInitResult gpsdkInitResult) {
                    // Error code 0 means success; any other code shows a toast and leaves the
                    // splash on screen.
                    if (gpsdkInitResult.mInitErrCode == 0) {
                        initDone2 = true;
                        finish();
                    } else {
                        Toast.makeText(GPSplashActivity.this, "初始化失败，请检查网络并重启游戏", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    private InitBroadcastReceiver initReceiver;

    public class InitBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("GP_SDK_INIT_ACTION")) {
                // A broadcast without the extra reads as -1 and falls into the failure branch.
                int initResult = intent.getIntExtra("GP_SDK_INIT_RESULT", -1);
                switch (initResult) {
                    case 0:
                        initDone2 = true;
                        try {
                            Class<?> apiClazz = Class.forName("com.wandoujia.mariosdk.plugin.api.api.WandouGamesApi");
                            Field field = apiClazz.getDeclaredField("isReady");
                            // A null target works only for a static field, so isReady is set on
                            // the class itself.
                            field.set(null, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Finishing goes through the base class finish, which launches the main
                        // screen.
                        finish();
                        break;
                    default:
                        Toast.makeText(GPSplashActivity.this, "初始化失败，请检查网络并重启游戏", Toast.LENGTH_SHORT).show();
                        break;
                }

            }
        }
    }


    /**
     * Keeps the reflectively built API instance referenced for the life of this activity.
     */
    private Object wdjApi;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the WDJ path registered a receiver; catching Throwable also covers an unregister
        // that fails.
        if (gameSource == GameSource.WDJ) {
            try {
                unregisterReceiver(initReceiver);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static, so it outlives this activity and stays set for the rest of the process.
     */
    private static boolean initDone2 = false;
}
