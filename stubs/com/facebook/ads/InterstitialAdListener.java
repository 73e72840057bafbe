// Stand-in for Facebook Audience Network's InterstitialAdListener: an interstitial's events, shown and closed too.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
