/*
 * Application subclass that runs the FSdkApplication startup and adds nothing.
 */
package com.calmero.ane.activity;

import com.evvonor.app.FSdkApplication;

public class GameApplication extends FSdkApplication {
    @Override
    public void onCreate() {
        super.onCreate();

    }
}
