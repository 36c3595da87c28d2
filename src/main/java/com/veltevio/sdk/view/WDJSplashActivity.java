/*
 * A splash subclass that registers for the GP_SDK_INIT_ACTION broadcast and initialises
 * WandouGamesApi directly, where GPSplashActivity reaches the same class by reflection. A result
 * of 0 sets the static initDone2 flag and the API's static isReady field, then finishes; any other
 * result shows a toast and keeps the splash up. Later instances in the same process see initDone2
 * and finish at once. The receiver is unregistered in onDestroy.
 */
package com.veltevio.sdk.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Toast;

import com.wandoujia.mariosdk.plugin.api.api.WandouGamesApi;

public class WDJSplashActivity extends SplashActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initReceiver = new InitBroadcastReceiver();
        IntentFilter filter = new IntentFilter("GP_SDK_INIT_ACTION");
        // Registered before init starts, so a result broadcast sent during init is still caught.
        registerReceiver(initReceiver, filter);
        if (!initDone2) {
            wandouApi = new WandouGamesApi();
            // Logging is switched off before init runs.
            wandouApi.setLogEnabled(false);
            wandouApi.init(this);
        } else {
            finish();
        }
    }

    private InitBroadcastReceiver initReceiver;

    public class InitBroadcastReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("GP_SDK_INIT_ACTION")){
                // A missing extra reads as -1 and falls into the failure branch.
                int initResult = intent.getIntExtra("GP_SDK_INIT_RESULT", -1);
                switch (initResult){
                    case 0:
                        initDone2 = true;
                        // isReady is a static field, set on the class rather than on wandouApi.
                        WandouGamesApi.isReady = true;
                        finish();
                        break;
                    default:
                        Toast.makeText(WDJSplashActivity.this, "初始化失败，请检查网络并重启游戏", Toast.LENGTH_SHORT).show();
                        break;
                }

            }
        }
    }


    private WandouGamesApi wandouApi;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try{
            unregisterReceiver(initReceiver);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Static per process and separate from GPSplashActivity's flag of the same name.
     */
    private static boolean initDone2 = false;
}
