package ads.loader;

import android.content.Context;

import com.facebook.ads.InterstitialAd;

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

    @Override
    void queue() {
        FallbackAdPool.getInstance(context).submitAd(this);
    }

    @Override
    void dequeue() {
        FallbackAdPool.getInstance(context).removeRequest(this);
    }

    public void createAd() {
        interstitialAd = new InterstitialAd(context, placementId);
        interstitialAd.setAdListener(events);
        interstitialAd.loadAd();
    }
}
