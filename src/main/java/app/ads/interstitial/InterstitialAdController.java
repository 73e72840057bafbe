package app.ads.interstitial;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.concurrent.TimeUnit;

import analytics.events.AnalyticsHelper;
import currentconducting.powertransmissionsystem.totaltransmittanceofdaylighting.ledall.AppChecker;
import make.mark.holedensity.client.PreferenceHelper;
import separatedtime.ciestandardclearskycie.generatortriping.compat.AdPool;
import separatedtime.ciestandardclearskycie.generatortriping.compat.ResultCallback;
import separatedtime.ciestandardclearskycie.generatortriping.compat.ResultListener;
import susceptance.regulation.transferfunction.config.CircularAdConfig;

/**
 * Listens to results and also reports load, show and click events to an optional ResultCallback.
 * The callback and display mode can be set at any time, since each handler reads them when it
 * runs.
 */
public class InterstitialAdController extends ResultListener {

    private final Context context;
    public String prefKey;
    public String adUnitId;
    private boolean suppressCallback = false;
    private ResultCallback callback;
    private InterstitialAd interstitialAd;

    private long lastShownTime;
    private int displayMode;

    public InterstitialAdController(Context context, String adUnitId, String prefKey) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.prefKey = prefKey;
    }

    /**
     * Starting always resets the display mode to 0 before trying to show, so a mode set earlier
     * does not carry over to the analytics branch in the show and click handlers.
     */
    @Override
    public void onStart() {
        resetDisplayMode();
        onStop();
    }

    @Override
    public void onResult(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onProgress(int mode) {
        displayMode = mode;
    }

    /**
     * Failures while showing are swallowed, so a stop never throws to the caller.
     */
    @Override
    public void onStop() {
        try {
            showIfLoaded();
        } catch (Exception e) {
        }
    }

    public void broadcastAdEvent(Context context) {
        try {
            Intent intent = new Intent("crossoverKeyBun");
            intent.putExtra("bonRepEnq", this.context.getPackageName());
            intent.putExtra("lowWhy", SystemClock.elapsedRealtime());
            context.sendBroadcast(intent);
        } catch (Exception e) {
        }
    }

    public void resetDisplayMode() {
        onProgress(0);
    }

    /**
     * Requires initAd to have run first, otherwise interstitialAd is null.
     */
    public void requestAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Stays false until the first onAdLoaded callback sets lastShownTime. Example: set 29 minutes
     * ago gives true, 31 minutes ago gives false.
     */
    public boolean wasShownRecently() {
        return System.currentTimeMillis() - lastShownTime < TimeUnit.MINUTES.toMillis(30);
    }

    /**
     * The listener is attached before the first request, so no event from that load is missed.
     */
    public void initAd() {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                if (callback != null) {
                    callback.onCancelled();
                }

                // Reload when the ad is neither loaded nor loading; callbacks stay quiet for that load
                if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
                    suppressCallback = true;
                    AnalyticsHelper.logEvent(context, "9293");
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                AnalyticsHelper.logEvent(context, "1845");
                if (callback != null && !suppressCallback) {
                    callback.onError(errorCode);
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // The stored value has the form "day:count". The new day is written with the
                // parsed count plus one. Example: a parsed count of 2 stores "<day>:3".
                String rawCount = (String) PreferenceHelper.get(context, "dowOpeMod", "");
                int count = AppChecker.toCount(rawCount);
                PreferenceHelper.put(context, "dowOpeMod", AppChecker.currentDay() + ":" + (count + 1));

                notifyAdShown(context);

                if (displayMode == 1) {
                    AnalyticsHelper.logEvent(context, "3264");
                } else {
                    AnalyticsHelper.logEvent(context, "9067");
                }

                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                AnalyticsHelper.logEvent(context, "9913");
                // lastShownTime is set here on load, not when the ad opens, so wasShownRecently
                // measures from this event.
                lastShownTime = System.currentTimeMillis();
                // Submitted to the shared pool on every load. The click handler takes it back
                // out.
                AdPool.getInstance(context).submitAd(InterstitialAdController.this);

                if (callback != null && !suppressCallback) {
                    callback.onLoaded(InterstitialAdController.this);
                }
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // Only display mode 1 records the timestamp and the per-day count; other modes
                // only log.
                if (displayMode == 1) {
                    PreferenceHelper.put(context, "x", System.currentTimeMillis());
                    String raw = (String) PreferenceHelper.get(context, "log", "");
                    int count = AppChecker.toCount(raw);
                    PreferenceHelper.put(context, "log", AppChecker.currentDay() + ":" + (count + 1));
                    AnalyticsHelper.logEvent(context, "3457");
                } else {
                    AnalyticsHelper.logEvent(context, "2467");
                }

                AdPool.getInstance(context).removeIfQueued(InterstitialAdController.this);

                if (callback != null) {
                    callback.onFailed();
                }
            }
        });

        // Clears any suppression left from a reload started in onAdClosed, so this first load
        // reports to the callback.
        clearFailure();
        requestAd();
    }

    public void clearFailure() {
        suppressCallback = false;
        AnalyticsHelper.logEvent(context, "9293");
    }

    public void showIfLoaded() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            CircularAdConfig.safeCheck(context, prefKey);
            interstitialAd.show();
        }
    }

    protected void notifyAdShown(Context ctx) {
        broadcastAdEvent(ctx);
    }
}
