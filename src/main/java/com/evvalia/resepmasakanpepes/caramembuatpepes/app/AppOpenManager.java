/*
 * Holds at most one loaded app-open ad and shows it when the whole process returns to the
 * foreground. Two hooks share state. The activity callbacks track which activity to show over, and
 * the process ON_START either shows the held ad or starts a load. On the very first start only a
 * load happens, so the ad appears on a later return. The constructor registers both hooks and
 * should run once with the Application.
 */
package com.evvalia.resepmasakanpepes.caramembuatpepes.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.evvalia.resepmasakanpepes.caramembuatpepes.config.Pengaturan;

/**
 * Shows an app-open ad each time the app comes to the foreground. The process lifecycle reaches
 * onStart through AppOpenManager_LifecycleAdapter.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private final Application application;
    private AppOpenAd appOpenAd = null;
    /**
     * The most recently started activity. It is cleared only when that same activity is destroyed.
     */
    private Activity currentActivity;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        // The process lifecycle sends ON_START when the first activity starts after all of them
        // had stopped, not on every activity start.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Shows the loaded ad over the current screen, or requests one for the next time.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Both values are needed. If the ad has not loaded yet, or there is no activity to show it
        // over, the code starts a fresh load instead.
        if (appOpenAd != null && currentActivity != null) {
            appOpenAd.show(currentActivity);
            // An app-open ad is shown once.
            appOpenAd = null;
        } else {
            fetchAd();
        }
    }

    private void fetchAd() {
        // The load is asynchronous, and appOpenAd stays null until the callback runs, so returning
        // to the foreground before then starts another load. A failed load leaves appOpenAd null,
        // because only the loaded case is handled.
        AppOpenAd.load(application, Pengaturan.OPENADS, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAppOpenAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
            }
        });
    }

    @Override
    public void onActivityStarted(Activity activity) { currentActivity = activity; }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The identity check stops an older activity's destruction from clearing a newer one that
        // has already started.
        if (currentActivity == activity) currentActivity = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
