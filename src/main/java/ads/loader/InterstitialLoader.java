package ads.loader;

import android.content.Context;
import android.os.SystemClock;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.concurrent.TimeUnit;

import currentconducting.powertransmissionsystem.totaltransmittanceofdaylighting.ledall.AppChecker;
import make.mark.holedensity.client.PreferenceHelper;
import separatedtime.ciestandardclearskycie.generatortriping.compat.FallbackAdPool;
import separatedtime.ciestandardclearskycie.generatortriping.compat.ResultCallback;
import separatedtime.ciestandardclearskycie.generatortriping.compat.ResultListener;

/**
 * A fallback interstitial for one Audience Network placement. A load queues it in FallbackAdPool;
 * a click counts the day's clicks under "fdayClk" and takes it out of the pool.
 */
public class InterstitialLoader extends ResultListener {

    private final Context context;
    public String placementId;
    private ResultCallback callback;
    private InterstitialAd interstitialAd;
    private long loadedTime;

    public InterstitialLoader(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    @Override
    public void onStart() {
        onStop();
    }

    @Override
    public void onResult(ResultCallback callback) {
        this.callback = callback;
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
        return interstitialAd != null && interstitialAd.isAdLoaded()
                && SystemClock.elapsedRealtime() - loadedTime < TimeUnit.MINUTES.toMillis(30);
    }

    public void createAd() {
        interstitialAd = new InterstitialAd(context, placementId);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                loadedTime = SystemClock.elapsedRealtime();
                FallbackAdPool.getInstance(context).submitAd(InterstitialLoader.this);
                if (callback != null) {
                    callback.onLoaded(InterstitialLoader.this);
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (callback != null) {
                    callback.onError(adError.getErrorCode());
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                String raw = (String) PreferenceHelper.get(context, "fdayClk", "");
                PreferenceHelper.put(context, "fdayClk", AppChecker.currentDay() + ":" + (AppChecker.toCount(raw) + 1));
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
