/*
 * Forwards this service's start, start-command, bind and configuration-change callbacks to the
 * shared ServiceDispatcher singleton, so the dispatcher decides what each start or bind does.
 * onCreate and onDestroy only log and call the base Service.
 */
package com.veltevio.sdk.plugin.proxy;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;
import android.util.Log;

import com.veltevio.sdkf.service.ServiceDispatcher;

public class ProxyService extends Service {
    @Override
    public void onCreate() {
        Log.d("ProxyService", "onCreate() called");
        super.onCreate();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        Log.d("ProxyService", "onStart() called with intent = [" + intent + "], startId = [" + startId + "]");
        // The dispatcher sees the start before the base Service handles it.
        ServiceDispatcher.getInstance().onStart(intent, startId);
        super.onStart(intent, startId);
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ServiceDispatcher.getInstance().onStartCommand(intent, flags, startId);
        // The restart mode returned to the system comes from the base Service, not from the
        // dispatcher.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The binder clients receive is whatever the dispatcher returns for this intent.
        return ServiceDispatcher.getInstance().onBind(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Unlike onStart, the base class runs first here and the dispatcher is told afterwards.
        super.onConfigurationChanged(newConfig);
        ServiceDispatcher.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        Log.d("ProxyService", "onDestroy() called");
        super.onDestroy();
    }
}
