package ads.loader;

import android.content.Context;
import android.os.SystemClock;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

import java.util.concurrent.TimeUnit;

import currentconducting.powertransmissionsystem.totaltransmittanceofdaylighting.ledall.AppChecker;
import make.mark.holedensity.client.PreferenceHelper;
import separatedtime.ciestandardclearskycie.generatortriping.compat.LoaderManager;
import separatedtime.ciestandardclearskycie.generatortriping.compat.ResultCallback;
import separatedtime.ciestandardclearskycie.generatortriping.compat.ResultListener;

/**
 * A fallback native ad for one Audience Network placement, drawn by WholeAdActivity. A load queues
 * it in LoaderManager; a click counts the day's clicks under "fdayClk" and takes it out of the queue.
 */
public class NativeLoader extends ResultListener {

    private final Context context;
    public String placementId;
    public NativeAd nativeAd;
    private ResultCallback callback;
    private long loadedTime;

    public NativeLoader(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    // A native ad is shown by the screen that draws it, so these have nothing to do.
    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int mode) {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onResult(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Loaded less than 30 minutes ago.
     */
    public boolean isReady() {
        return nativeAd != null && nativeAd.isAdLoaded()
                && SystemClock.elapsedRealtime() - loadedTime < TimeUnit.MINUTES.toMillis(30);
    }

    public void loadAd() {
        nativeAd = new NativeAd(context, placementId);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                loadedTime = SystemClock.elapsedRealtime();
                LoaderManager.getInstance(context).addSafe(NativeLoader.this);
                if (callback != null) {
                    callback.onLoaded(NativeLoader.this);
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
                LoaderManager.getInstance(context).removeOnDetach(NativeLoader.this);
            }
        });
        nativeAd.loadAd();
    }
}
