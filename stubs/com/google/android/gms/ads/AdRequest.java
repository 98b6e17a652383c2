// Stand-in for the Google Mobile Ads SDK (not served by any registry here): an ad network with no fill.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * The targeting of one ad request: its keywords and test devices.
 */
public class AdRequest {
    final List<String> keywords;

    private AdRequest(Builder builder) {
        keywords = builder.keywords;
    }

    /**
     * The stand-in's own: logs the request under the tag "Ads" and answers it with no fill.
     */
    public static void noFill(String format, String adUnitId, AdRequest request) {
        android.util.Log.i("Ads", format + " " + adUnitId + " " + request.keywords + ": no fill");
    }

    public static class Builder {
        private final List<String> keywords = new ArrayList<>();

        public Builder addKeyword(String keyword) {
            keywords.add(keyword);
            return this;
        }

        public Builder addTestDevice(String deviceId) {
            // Test devices matter only to a live ad server.
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
