package ads.loader;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import separatedtime.ciestandardclearskycie.generatortriping.compat.FallbackAdPool;

/**
 * A fallback interstitial for one Audience Network placement. A load queues it in FallbackAdPool;
 * a click counts the day's clicks under "fdayClk" and takes it out of the pool.
 */
public class InterstitialLoader extends PlacementLoader {

    private InterstitialAd interstitialAd;

    public InterstitialLoader(Context context, String placementId) {
        super(context, placementId);
    }

    @Override
    public void onStart() {
        onStop();
    }

    /**
     * Every click counts alike, whatever the display mode.
     */
    @Override
    public void onProgress(int mode) {
    }

    @Override
    public void onStop() {
        if (interstitialAd != null) {
            interstitialAd.show();
        }
    }

    /**
     * Loaded, not shown yet, and loaded less than 30 minutes ago.
     */
    public boolean isReady() {
        return interstitialAd != null && interstitialAd.isAdLoaded() && isFresh();
    }

    public void createAd() {
        interstitialAd = new InterstitialAd(context, placementId);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                markLoaded();
                FallbackAdPool.getInstance(context).submitAd(InterstitialLoader.this);
                reportLoaded();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                reportError(adError);
            }

            @Override
            public void onAdClicked(Ad ad) {
                countClick();
                FallbackAdPool.getInstance(context).removeRequest(InterstitialLoader.this);
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }
}
