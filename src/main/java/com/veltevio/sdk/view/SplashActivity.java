/*
 * A base splash screen that builds its layout in code, a white RelativeLayout holding a background
 * and two icons sized from the screen dimensions, and fades it in over two seconds. A static
 * lifecycle callback counts live activities; when more than one exists as a splash is created, it
 * finishes at once. Subclasses report progress through notifyTimerDone and notifyInitDone, and the
 * handler finishes only after both arrive, in either order. finish always launches the package's
 * com.veltevio.sdk.MAIN action first, so every exit, the early one included, leads to the main
 * screen. A Back key press is swallowed.
 */
package com.veltevio.sdk.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.veltevio.sdkf.utils.DrawableUtils;

public class SplashActivity extends Activity {

    private RelativeLayout rl;
    private View bg;
    private View icon;
    private View bottomIcon;

    /**
     * Set only on the layout path; onConfigurationChanged reads it, so that path must have run.
     */
    protected Context hostContext;

    /**
     * Static, so the callbacks are registered once per process by the first splash.
     */
    private static Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    /**
     * Starts at 1 for the first splash, whose own creation happened before the callbacks were
     * registered.
     */
    private static int activityCount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below Ice Cream Sandwich nothing is counted, so the count stays 1 and the splash always
        // shows.
        if (lifecycleCallbacks == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    Log.i("SplashActivity", "onActivityCreated " + activity.getClass().getName());
                    activityCount++;
                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    Log.i("SplashActivity", "onActivityDestroyed " + activity.getClass().getName());
                    activityCount--;
                }
            };
            getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        Log.i("SplashActivity", "sActivityCount " + activityCount);
        // Example: first splash 1, main screen created 2, splash destroyed 1; a new splash raises
        // it to 2 and finishes at once.
        if (activityCount > 1) {
            finish();
        } else {
            hostContext = this;
            WindowManager wm = (WindowManager) hostContext.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            rl = new RelativeLayout(hostContext);
            rl.setBackgroundColor(Color.WHITE);
            bg = new View(this);
            icon = new View(this);
            bottomIcon = new View(this);
            rl.addView(bg);
            rl.addView(icon);
            rl.addView(bottomIcon);
            layoutViews();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // Fades the whole layout from transparent to opaque over 2 seconds.
                ObjectAnimator animator = ObjectAnimator.ofFloat(rl, View.ALPHA, 0.0f, 1.0f);
                animator.setDuration(2000);
                animator.start();
            }
        }
    }

    /**
     * Chooses landscape or portrait assets by comparing width and height, then sizes each view
     * with integer maths; for 1920x1080 the background is 1920x1080, the icon 660x245 with a top
     * margin of 324, and the bottom icon 570x110 with a bottom margin of 284.
     */
    private void layoutViews() {
        RelativeLayout.LayoutParams bgLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams iconLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams bottomIconLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // setContentView runs on every call, including after a configuration change.
        setContentView(rl);
        if (screenWidth > screenHeight) {
            bgLp.width = screenWidth;
            // Multiplying before dividing keeps integer precision; the background keeps a 1280:720
            // aspect ratio at full screen width.
            bgLp.height = bgLp.width * 720 / 1280;
            bg.setBackgroundDrawable(DrawableUtils.getScaledAssetDrawable("gp_sdk_splash_bg_landscape.png", hostContext, screenWidth, screenHeight));
            iconLp.topMargin = (int) (screenHeight * 0.3);
            iconLp.height = (int) (screenHeight * 0.227);
            iconLp.width = iconLp.height * 660 / 245;
            iconLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            icon.setBackgroundDrawable(DrawableUtils.getScaledAssetDrawable("gp_sdk_splash_icon_landscape.png", hostContext, screenWidth, screenHeight));
            bottomIconLp.bottomMargin = (int) (screenHeight * 0.263);
            bottomIconLp.height = (int) (screenHeight * 0.102);
            bottomIconLp.width = bottomIconLp.height * 602 / 116;
            bottomIconLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            bottomIconLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bottomIcon.setBackgroundDrawable(DrawableUtils.getScaledAssetDrawable("gp_sdk_splash_icon_bottom.png", hostContext, screenWidth, screenHeight));
        } else {
            bgLp.width = screenWidth;
            // In portrait, a 1080-wide screen gives a background 1125 high, keeping a 1080:1125
            // ratio.
            bgLp.height = bgLp.width * 1125 / 1080;
            bg.setBackgroundDrawable(DrawableUtils.getScaledAssetDrawable("gp_sdk_splash_bg_portrait.png", hostContext, screenWidth, screenHeight));
            iconLp.topMargin = (int) (screenHeight * 0.196);
            iconLp.height = (int) (screenHeight * 0.268);
            iconLp.width = iconLp.height * 326 / 515;
            iconLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            icon.setBackgroundDrawable(DrawableUtils.getScaledAssetDrawable("gp_sdk_splash_icon_portrait.png", hostContext, screenWidth, screenHeight));
            bottomIconLp.bottomMargin = (int) (screenHeight * 0.109);
            bottomIconLp.height = (int) (screenHeight * 0.057);
            bottomIconLp.width = bottomIconLp.height * 602 / 116;
            bottomIconLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            bottomIconLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bottomIcon.setBackgroundDrawable(DrawableUtils.getScaledAssetDrawable("gp_sdk_splash_icon_bottom.png", hostContext, screenWidth, screenHeight));
        }

        bg.setLayoutParams(bgLp);
        icon.setLayoutParams(iconLp);
        bottomIcon.setLayoutParams(bottomIconLp);
        bg.requestLayout();
        icon.requestLayout();
        bottomIcon.requestLayout();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Called when the activity handles a configuration change itself; the size is read again
        // because a rotation swaps width and height.
        WindowManager wm = (WindowManager) hostContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        layoutViews();
        super.onConfigurationChanged(newConfig);
    }

    private int screenWidth;
    private int screenHeight;

    /**
     * Set by message 1001 from notifyTimerDone.
     */
    protected boolean timerDone = false;
    /**
     * Set by message 1002 from notifyInitDone.
     */
    protected boolean initDone = false;

    // Leaves the splash once both the timer and the SDK init have reported completion.
    private Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each case sets only its own flag and then checks both, so the second message to
            // arrive triggers finish.
            switch (msg.what){
                case 1001:
                    timerDone = true;
                    if (timerDone && initDone){
                        // Zero transition resources turn off the closing animation.
                        overridePendingTransition(0,0);
                        finish();
                    }
                    break;
                case 1002:
                    initDone = true;
                    if (timerDone && initDone){
                        overridePendingTransition(0,0);
                        finish();
                    }
                    break;
            }
        }
    };

    /**
     * The handler was built on the thread that constructed this activity, so this may be called
     * from a background thread, as the three-second timer thread in GPSplashActivity does.
     */
    protected void notifyTimerDone(){
        messageHandler.sendEmptyMessage(1001);
    }

    protected void notifyInitDone(){
        messageHandler.sendEmptyMessage(1002);
    }

    @Override
    public void finish() {
        // An implicit intent limited to this app's package; some activity here must declare this
        // action, and it is launched on every finish call, subclasses included.
        Intent intent = new Intent("com.veltevio.sdk.MAIN");
        intent.setPackage(getPackageName());
        startActivity(intent);
        overridePendingTransition(0, 0);
        super.finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the down event of Back is consumed; every other key and action uses the default
        // dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.dispatchKeyEvent(event);

    }
}
