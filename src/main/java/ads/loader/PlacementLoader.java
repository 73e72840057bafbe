package ads.loader;

import android.content.Context;
import android.os.SystemClock;

import com.facebook.ads.AdError;

import java.util.concurrent.TimeUnit;

import currentconducting.powertransmissionsystem.totaltransmittanceofdaylighting.ledall.AppChecker;
import make.mark.holedensity.client.PreferenceHelper;
import separatedtime.ciestandardclearskycie.generatortriping.compat.ResultCallback;
import separatedtime.ciestandardclearskycie.generatortriping.compat.ResultListener;

/**
 * What the fallback loaders share: their Audience Network placement, their callback, how long ago
 * they loaded, and the day's clicks.
 */
abstract class PlacementLoader extends ResultListener {

    final Context context;
    public String placementId;
    private ResultCallback callback;
    private long loadedTime;

    PlacementLoader(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    @Override
    public void onResult(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Loaded less than 30 minutes ago.
     */
    boolean isFresh() {
        return SystemClock.elapsedRealtime() - loadedTime < TimeUnit.MINUTES.toMillis(30);
    }

    void markLoaded() {
        loadedTime = SystemClock.elapsedRealtime();
    }

    void reportLoaded() {
        if (callback != null) {
            callback.onLoaded(this);
        }
    }

    void reportError(AdError adError) {
        if (callback != null) {
            callback.onError(adError.getErrorCode());
        }
    }

    /**
     * Counts a click under "fdayClk", the day's clicks that the fallback's cap reads.
     */
    void countClick() {
        String raw = (String) PreferenceHelper.get(context, "fdayClk", "");
        PreferenceHelper.put(context, "fdayClk", AppChecker.currentDay() + ":" + (AppChecker.toCount(raw) + 1));
    }
}
