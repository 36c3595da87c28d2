/*
 * A helper activity with two modes chosen by boolean intent extras; any other intent finishes it
 * at once. In loading mode it overlays a spinner panel added directly through the WindowManager,
 * unless PluginLoader already reports loaded. In permission mode it requests whichever listed
 * runtime permissions are missing, then runs one of two static callbacks set by outside code:
 * afterPermissionTask on full grant, afterDialogTask after the user dismisses a denial dialog.
 * Running either callback clears both, so each request fires at most one. finish removes the
 * overlay before the activity closes.
 */
package com.veltevio.sdk.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veltevio.sdkf.core.PluginLoader;
import com.veltevio.sdkf.utils.DisplayUtils;
import com.veltevio.sdkf.utils.DrawableUtils;
import com.veltevio.sdkf.utils.LogUtils;
import com.veltevio.sdkf.utils.TextSizeUtils;

import java.util.ArrayList;

public class PluginActivity extends Activity {

    /**
     * Set only in loading mode and not cleared by this class.
     */
    public static PluginActivity instance;

    private LinearLayout loadingView;
    /**
     * Screen density used to turn dp sizes in showLoading into pixels.
     */
    private float density;
    /**
     * Runs when every requested permission is granted or nothing needs requesting; cleared after
     * running.
     */
    public static Runnable afterPermissionTask;
    /**
     * Runs after the denial dialog is dismissed; cleared after running.
     */
    public static Runnable afterDialogTask;
    /**
     * Text of the denial dialog, taken from the intent extra, which may be absent.
     */
    private String permissionMessage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("GP_SDK_LOADINGACTIVITY", false)) {
            // If the plugin is already loaded there is nothing to wait for, so the screen closes
            // without showing anything.
            if (PluginLoader.getInstance().isLoaded()) {
                finish();
                return;
            }
            density = DisplayUtils.getDensity();
            instance = this;
            LogUtils.log("PluginActivity", "onCreate");
            // Posting defers adding the overlay until the activity window is attached, which an
            // application-type WindowManager window requires.
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    showLoading("加载中…");
                }
            });
        } else if (getIntent().getBooleanExtra("GP_SDK_REQUEST_PERMISSION", false)) {
            // Before Android M, permissions are granted at install time, so the callback runs at
            // once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] permissions = getIntent().getStringArrayExtra("GP_SDK_REQUEST_PERMISSION_LIST");
                ArrayList<String> needList = new ArrayList<String>();
                permissionMessage = getIntent().getStringExtra("GP_SDK_REQUEST_PERMISSION_MESSAGE");
                if (permissions != null && permissions.length > 0) {
                    boolean isOK = true;
                    // Only permissions not yet granted are requested: for [A, B] with A granted,
                    // just [B] is asked for.
                    for (String permission : permissions) {
                        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                            isOK = false;
                            needList.add(permission);
                        }
                    }
                    if (!isOK) {
                        // Request code 100 is the only code handled in onRequestPermissionsResult.
                        requestPermissions(needList.toArray(new String[needList.size()]), 100);
                    } else {
                        runPermissionCallback();
                        finish();
                    }
                } else {
                    // A null or empty permission list counts as nothing to request.
                    runPermissionCallback();
                    finish();
                }
            } else {
                runPermissionCallback();
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Clearing both fields means a later dialog path cannot also fire; if afterPermissionTask is
     * null nothing is cleared.
     */
    private void runPermissionCallback() {
        if (afterPermissionTask != null) {
            afterPermissionTask.run();
            afterPermissionTask = null;
            afterDialogTask = null;
        }
    }

    /**
     * Mirror of runPermissionCallback for the denial path.
     */
    private void runDialogCallback() {
        if (afterDialogTask != null) {
            afterDialogTask.run();
            afterDialogTask = null;
            afterPermissionTask = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean isOK = true;
                    // One denial fails the whole request; an empty grantResults array leaves isOK
                    // true.
                    for (int r : grantResults) {
                        if (r != PackageManager.PERMISSION_GRANTED) {
                            isOK = false;
                            break;
                        }
                    }
                    if (isOK) {
                        runPermissionCallback();
                        finish();
                    } else {
                        // Only the first permission's rationale state is checked, and both
                        // branches show the same non-cancelable dialog.
                        if (!shouldShowRequestPermissionRationale(permissions[0])) {
                            new AlertDialog.Builder(this)
                                    .setCancelable(false)
                                    .setMessage(permissionMessage)
                                    .setPositiveButton("确定",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // finish does not stop execution, so the callback
                                                    // still runs after the activity starts closing.
                                                    finish();
                                                    runDialogCallback();
                                                }
                                            }).create().show();
                        } else {
                            new AlertDialog.Builder(this)
                                    .setCancelable(false)
                                    .setMessage(permissionMessage)
                                    .setPositiveButton("确定",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    finish();
                                                    runDialogCallback();
                                                }
                                            }).create().show();
                        }
                    }
                } else {
                    runPermissionCallback();
                    finish();
                }
                break;
        }
    }

    /**
     * Back is ignored so the loading overlay and permission flow cannot be dismissed by the user.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void finish() {
        // The overlay lives in its own window rather than the activity's layout, so it must be
        // removed here; a non-null parent means it is still attached.
        if (loadingView != null && loadingView.getParent() != null) {
            try {
                getWindowManager().removeView(loadingView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.finish();
    }

    /**
     * Builds a vertical panel of a 25dp spinner and a text line on a translucent rounded
     * background, then adds it as a wrap-content window with a half-strength dim behind; at
     * density 2 the spinner is 50px square with its pivot at 25px.
     */
    protected void showLoading(String msg) {
        LogUtils.log("PluginActivity", "showloading");
        ProgressBar progressBar = new ProgressBar(this);
        progressBar.setLayoutParams(new ViewGroup.LayoutParams((int)(25*density), (int)(25*density)));
        // The spin comes from the RotateAnimation below: one full turn every 2 seconds, forever,
        // at a constant rate.
        progressBar.setIndeterminate(false);
        // A pivot of 12.5dp is the centre of the 25dp spinner, so it turns in place.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, (int)(12.5 * density), (int)(12.5*density));
        rotateAnimation.setDuration(2000);
        rotateAnimation.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        progressBar.setIndeterminateDrawable(DrawableUtils.getAssetDrawable("gp_sdk_icon_loading_white.png", this));
        progressBar.startAnimation(rotateAnimation);

        TextView textView = new TextView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, (int)(12*density), 0, 0);
        textView.setLayoutParams(params);
        textView.setText(msg);
        textView.setTextSize(TextSizeUtils.getTextSize(30));
        textView.setTextColor(Color.parseColor("#ffffff"));

        loadingView = new LinearLayout(this);
        loadingView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        loadingView.setPadding((int)(25*density), (int)(20*density), (int)(25*density), (int)(20*density));
        // Eight values give the x and y radius for each of the four corners, all 10dp.
        float[] radius = new float[]{10*density,10*density,10*density,10*density,10*density,10*density,10*density,10*density};
        RoundRectShape rr = new RoundRectShape(radius, null, null);
        ShapeDrawable dd = new ShapeDrawable(rr);
        // Alpha 0x99 of 255 makes the black background about 60 percent opaque.
        dd.getPaint().setColor(Color.parseColor("#99000000"));
        loadingView.setBackgroundDrawable(dd);
        loadingView.setOrientation(LinearLayout.VERTICAL);
        loadingView.setGravity(Gravity.CENTER);
        loadingView.addView(progressBar);
        loadingView.addView(textView);

        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
        wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        wmParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wmParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wmParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // dimAmount takes effect only together with FLAG_DIM_BEHIND, set on the next line.
        wmParams.dimAmount = 0.5f;
        wmParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            wmParams.flags|=WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        }

        wmParams.format = PixelFormat.RGBA_8888;

        WindowManager wm = getWindowManager();
        wm.addView(loadingView, wmParams);
    }

}
