// Stand-in for the Google Mobile Ads SDK (not served by any registry here): an ad network with no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A banner view; with no fill it stays empty and takes no room.
 */
public class AdView extends FrameLayout {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        // With no fill there is no banner to size.
    }

    /**
     * No check here; the SDK throws if the ad size or unit id is unset.
     */
    public void loadAd(AdRequest request) {
        AdRequest.noFill("AdView", adUnitId, request);
    }
}
