/*
 * Supplies a white splash background colour and, when the splash stops, starts the launch activity
 * of one fixed package through the given context.
 */
package com.calmero.ane.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

public class SplashActivity {

    private Context mContext;

    public SplashActivity(Context context)
    {
        mContext = context;
    }

    /**
     * 返回开屏背景色
     */
    public int getBackgroundColor()
    {
        return Color.WHITE;
    }

    public void onSplashStop()
    {
        Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage("com.znsn.qlt.qk.AppEntry");
        // No activity starts when the package manager returns no launch intent.
        if (launchIntent != null)
        {
            mContext.startActivity(launchIntent);
         }
    }

}
