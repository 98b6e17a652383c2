package com.evvalia.resepmasakanpepes.caramembuatpepes.app;

import android.app.Application;

/**
 * The app's process: starts the app-open ad manager.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The manager registers itself in its constructor, so the instance needs no field.
        new AppOpenManager(this);
    }
}
