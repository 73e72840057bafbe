// Stand-in for Facebook Audience Network's InterstitialAd: loads as Ad does, and shows, with no screen here,
// as displayed, logged, then dismissed.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd extends Ad {

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** A loaded ad is used up by showing it. */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        final InterstitialAdListener shown = (InterstitialAdListener) listener;
        Log.i("AudienceNetwork", "Interstitial shown: " + placementId);
        shown.onInterstitialDisplayed(this);
        handler.post(new Runnable() {
            @Override
            public void run() {
                shown.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        return true;
    }
}
