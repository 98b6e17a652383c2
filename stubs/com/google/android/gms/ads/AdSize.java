// Stand-in for the Google Mobile Ads SDK (not served by any registry here): an ad network with no fill.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A banner's size; with no fill no banner is ever drawn at it.
 */
public class AdSize {
    private AdSize() {
    }

    /**
     * An anchored adaptive banner; the stand-in keeps no size.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
