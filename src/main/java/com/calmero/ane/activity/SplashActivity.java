package com.calmero.ane.activity;

import android.content.Context;
import android.content.Intent;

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
        // Returns -1, which as an ARGB int is opaque white (0xFFFFFFFF).
        return -1;
    }

    public void onSplashStop()
    {
        // Looks up the launch intent by package name; this is null when that package has no
        // launchable activity.
        Intent p_oIntent = mContext.getPackageManager().getLaunchIntentForPackage("com.znsn.qlt.qk.AppEntry");
        if (p_oIntent != null)
        {
            mContext.startActivity(p_oIntent);
         }
    }

}
