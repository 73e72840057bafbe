package ads.loader;

import android.content.Context;
import android.os.SystemClock;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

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

    /**
     * Queues the loaded ad in its pool.
     */
    abstract void queue();

    /**
     * Takes the clicked ad out of its pool.
     */
    abstract void dequeue();

    /**
     * The ad's events, the same for both kinds: a load is timed, queued and reported; a click
     * counts under "fdayClk", the day's clicks that the fallback's cap reads.
     */
    final InterstitialAdListener events = new InterstitialAdListener() {
        @Override
        public void onAdLoaded(Ad ad) {
            loadedTime = SystemClock.elapsedRealtime();
            queue();
            if (callback != null) {
                callback.onLoaded(PlacementLoader.this);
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
            dequeue();
        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
        }
    };
}
