/*
 * Splash screen that constructs a DbHelper, then after SPLASH_TIME milliseconds opens MenuActivity
 * and finishes itself. It also starts loading a static interstitial, which Iklaninter shows later,
 * but only when PENGATURAN_IKLAN is "1" and the ad has finished loading.
 */
package com.evvalia.resepmasakanpepes.caramembuatpepes;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evvalia.resepmasakanpepes.caramembuatpepes.config.Pengaturan;
import com.evvalia.resepmasakanpepes.caramembuatpepes.database.DbHelper;

public class MainActivity extends AppCompatActivity {
    private static int SPLASH_TIME = 3000;
    DbHelper dbHelper;
    /**
     * The field is static so that the static Iklaninter can reach it after this activity has
     * finished. It stays null until onCreate has run, so Iklaninter must not be called before
     * then.
     */
    private static InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The helper is constructed and then discarded, so only its constructor's work takes place
        // here.
        new DbHelper(this);

        // The delayed task runs on the main thread after 3000 ms, and finish() removes the splash
        // screen from the back stack.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent goToMenu = new Intent(MainActivity.this, MenuActivity.class);
                startActivity(goToMenu);
                finish();
            }
        }, SPLASH_TIME);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(Pengaturan.INTER);
        mInterstitialAd.loadAd(new AdRequest.Builder().addKeyword(Pengaturan.ADMOB_HPK1).addKeyword(Pengaturan.ADMOB_HPK4).addKeyword(Pengaturan.ADMOB_HPK2).addKeyword(Pengaturan.ADMOB_HPK3).addKeyword(Pengaturan.ADMOB_HPK5).build());
    }

    public static void Iklaninter() {
        if (Pengaturan.PENGATURAN_IKLAN.equals("1")) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    }
}
