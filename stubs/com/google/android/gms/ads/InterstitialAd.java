// Stand-in for the Google Mobile Ads SDK (not served by any registry here): an ad network with no fill.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad; with no fill it never loads, so isLoaded() stays false and show() has nothing to show.
 */
public class InterstitialAd {
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Unlike the SDK, no check that an ad unit id was set.
     */
    public void loadAd(AdRequest request) {
        AdRequest.noFill("InterstitialAd", adUnitId, request);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
