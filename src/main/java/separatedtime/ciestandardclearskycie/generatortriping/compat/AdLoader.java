/*
 * Chooses between two ad sources, shows whatever ad one of them yields, then calls finish on the
 * registered Finishable. fetchConfig is the entry point. It reads the preferred source key
 * ("comIte" or "lar") from preferences and records whether each pool reports nothing usable. If
 * both report nothing, it goes straight to the asynchronous loaders; otherwise it first asks the
 * pools for ads they already hold, with pendingCount set to 2. The synchronous steps ask a pool
 * for a ready ad using a no-op callback and display it at once. The asynchronous steps,
 * loadCommercial and loadSecondary, alternate between the two sources while retryCount allows. All
 * fields are per-instance state that each request overwrites.
 */
package separatedtime.ciestandardclearskycie.generatortriping.compat;

import android.content.Context;
import android.text.TextUtils;

import ads.loader.NativeLoader;
import analytics.events.AnalyticsHelper;
import currentconducting.powertransmissionsystem.totaltransmittanceofdaylighting.ledall.AppChecker;
import currentconducting.powertransmissionsystem.totaltransmittanceofdaylighting.ledall.LargeAdActivity;
import currentconducting.powertransmissionsystem.totaltransmittanceofdaylighting.ledall.OpenCapActivity;
import currentconducting.powertransmissionsystem.totaltransmittanceofdaylighting.ledall.WholeAdActivity;
import make.mark.holedensity.client.AppExecutor;
import make.mark.holedensity.client.PreferenceHelper;

public class AdLoader {
    private Context context;
    /**
     * The process-wide AdPool singleton; queried synchronously in loadFromPrimary and
     * asynchronously in loadCommercial.
     */
    private AdPool primaryPool;
    /**
     * Second source; asked for ads synchronously in loadPrimary and loadFallbackOrNext and
     * asynchronously in loadFromFallback.
     */
    private LoaderManager fallbackPool;
    /**
     * Attempt budget for the asynchronous alternation: dispatchByType and startLoad set it to 2,
     * and loadCommercial and loadSecondary each take one on entry. At 0, the next failure finishes
     * the listener instead of switching source.
     */
    private int retryCount;
    /**
     * Optional; every path checks it for null before calling finish, so loading also runs with no
     * listener set.
     */
    private Finishable listener;
    /**
     * Snapshots taken in fetchConfig. The synchronous steps read these flags instead of asking the
     * pools again, so fetchConfig must run before loadFromPrimary, loadPrimary or
     * loadFallbackOrNext.
     */
    private boolean primaryEmpty;
    private boolean fallbackExhausted;
    /**
     * Synchronous pool lookups left before falling through to the asynchronous loaders;
     * fetchConfig sets 2 and each lookup step spends one.
     */
    private int pendingCount;

    public AdLoader(Context ctx) {
        this.context = ctx;
        primaryPool = AdPool.getInstance(context);
        fallbackPool = LoaderManager.getInstance(context);
    }

    /**
     * Exceptions thrown while opening the screen are swallowed, so a display failure cannot abort
     * the load callback that calls this.
     */
    private void safeOpen(ResultListener loader, String type) {
        try {
            openLargeAd(loader, type);
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows the ad through openCapAd only when the checker reports both support and enablement;
     * any exception is swallowed.
     */
    private void showIfAllowed(ResultListener loader, String type) {
        try {
            if (AppChecker.isSupported(context) && AppChecker.isEnabled(context)) {
                openCapAd(loader, type);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Used for NativeLoader results; passes the same type as both of launch's last two arguments.
     */
    private void showWholeAd(ResultListener loader, String type) {
        try {
            if (AppChecker.isSupported(context) && AppChecker.isEnabled(context)) {
                AnalyticsHelper.logEvent(context, "8633");
                WholeAdActivity.launch(context, loader, type, type);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Spends one lookup and tries the primary pool. Both callers pass the preferred key first and
     * the ad type second, so the arguments are swapped back to (ad type, key) for loadFromPrimary.
     */
    private void decrementAndRetry(String type, String key) {
        pendingCount -= 1;
        loadFromPrimary(key, type);
    }

    /**
     * Called from fetchConfig with (preferred key, ad type); spends one lookup and tries the
     * second source with the order swapped to (ad type, key).
     */
    private void decrementAndSwitch(String type, String key) {
        pendingCount -= 1;
        loadFallbackOrNext(key, type);
    }

    /**
     * Starts the asynchronous chain with a fresh budget of 2: "comIte" begins with the primary
     * source and "lar" with the second. For any other key neither branch runs and finish is not
     * called.
     */
    private void dispatchByType(String key, String type) {
        AnalyticsHelper.logEvent(context, "1425");
        retryCount = 2;
        if (TextUtils.equals(key, "comIte")) {
            startCommercial(type);
        } else if (TextUtils.equals(key, "lar")) {
            loadSecondary(type);
        }
    }

    /**
     * Budget trace: after dispatchByType sets 2, this call lowers it to 1. If the checker reports
     * unavailable, 1 > 0, so loadSecondary runs and lowers it to 0. If that attempt also fails,
     * the listener is finished, so each dispatch makes at most two attempts in total.
     */
    private void loadCommercial(String type) {
        retryCount -= 1;
        if (!AppChecker.isAvailable(context)) {
            if (retryCount > 0) {
                loadSecondary(type);
            } else if (listener != null) {
                listener.finish();
            }
            // Logged after the retry or finish call has already returned.
            AnalyticsHelper.logEvent(context, "2379");
        } else {
            logPreload();
            // The return value is ignored here; the outcome arrives through the callback, and only
            // onError and onLoaded act on it.
            primaryPool.requestAd(new ResultCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onFailed() {
                }

                @Override
                public void onError(int errorCode) {
                    AnalyticsHelper.logEvent(context, "6037");
                    if (retryCount > 0) {
                        loadSecondary(type);
                    } else if (listener != null) {
                        listener.finish();
                    }
                }

                @Override
                public void onCancelled() {
                }

                @Override
                public void onLoaded(ResultListener result) {
                    AnalyticsHelper.logEvent(context, "3263");
                    // safeOpen swallows display errors, so the listener is finished even if the ad
                    // screen did not open.
                    safeOpen(result, type);
                    if (listener != null) {
                        listener.finish();
                    }
                }
            });
        }
    }

    /**
     * Mirror of loadCommercial for the second source: it spends one unit of retryCount and,
     * without network, hands back to loadCommercial while budget remains.
     */
    private void loadSecondary(String type) {
        retryCount -= 1;
        if (!AppExecutor.isNetworkAvailable(context)) {
            if (retryCount > 0) {
                loadCommercial(type);
            } else if (listener != null) {
                listener.finish();
            }
            AnalyticsHelper.logEvent(context, "3567");
        } else {
            loadFromFallback(type);
        }
    }

    public void startCommercial(String type) {
        loadCommercial(type);
    }

    public void logPreload() {
        AnalyticsHelper.logEvent(context, "3254");
    }

    /**
     * Reached when the second source cannot be used. With lookups left, it spends one on the
     * primary pool; otherwise it starts the asynchronous chain. Parameters are (ad type, preferred
     * key).
     */
    public void requestWithCount(String type, String key) {
        if (pendingCount > 0) {
            pendingCount -= 1;
            loadFromPrimary(type, key);
        } else {
            startLoad(type, key);
        }
    }

    /**
     * Performs the checker test but does not catch exceptions; safeOpen wraps it for callback use.
     */
    public void openLargeAd(ResultListener loader, String type) {
        if (AppChecker.isSupported(context) && AppChecker.isEnabled(context)) {
            AnalyticsHelper.logEvent(context, "5066");
            LargeAdActivity.open(context, loader, type);
        }
    }

    public void showAllowedAd(ResultListener loader, String type) {
        showIfAllowed(loader, type);
    }

    public void logNoAd() {
        AnalyticsHelper.logEvent(context, "5661");
    }

    /**
     * Reached when the primary pool cannot serve. With lookups left, it tries the second source
     * through loadPrimary, passing (key, type) because loadPrimary takes the key first; otherwise
     * it starts the asynchronous chain keyed by the preference.
     */
    public void dispatchRetry(String type, String key) {
        if (pendingCount > 0) {
            loadPrimary(key, type);
        } else {
            AnalyticsHelper.logEvent(context, "2607");
            dispatchByType(key, type);
        }
    }

    public void finishListener() {
        if (listener != null) {
            listener.finish();
        }
    }

    /**
     * Performs no checker test and catches nothing; showIfAllowed adds both.
     */
    public void openCapAd(ResultListener loader, String type) {
        AnalyticsHelper.logEvent(context, "7664");
        OpenCapActivity.start(context, loader, type);
    }

    /**
     * Same as dispatchByType, but logs both start events itself and calls loadCommercial directly;
     * used when requestWithCount has no lookups left.
     */
    public void startLoad(String type, String key) {
        AnalyticsHelper.logEvent(context, "2607");
        AnalyticsHelper.logEvent(context, "1425");
        retryCount = 2;
        if (TextUtils.equals(key, "comIte")) {
            loadCommercial(type);
        } else if (TextUtils.equals(key, "lar")) {
            loadSecondary(type);
        }
    }

    /**
     * Returns this so the listener can be set in the same expression that creates the loader
     * before fetchConfig is called.
     */
    public AdLoader withListener(Finishable listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Asynchronous request to the second source. On success, NativeLoader results go to
     * WholeAdActivity, others go through showIfAllowed, and the listener is finished either way.
     * On error, the primary source is tried if retryCount remains.
     */
    public void loadFromFallback(String type) {
        AnalyticsHelper.logEvent(context, "1184");
        fallbackPool.requestLoad(new ResultCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailed() {
            }

            @Override
            public void onError(int errorCode) {
                AnalyticsHelper.logEvent(context, "7292");
                if (retryCount > 0) {
                    loadCommercial(type);
                } else if (listener != null) {
                    listener.finish();
                }
            }

            @Override
            public void onCancelled() {
            }

            @Override
            public void onLoaded(ResultListener ad) {
                if (ad instanceof NativeLoader) {
                    showWholeAd(ad, type);
                } else {
                    showIfAllowed(ad, type);
                }

                AnalyticsHelper.logEvent(context, "6120");
                if (listener != null) {
                    listener.finish();
                }
            }
        });
    }

    /**
     * Queries the second source synchronously. Its first parameter holds the preferred key and its
     * second the ad type. It spends a lookup before anything else: coming from fetchConfig through
     * the primary pool, pendingCount goes 2 → 1 → 0 here. So when the second source is unusable,
     * the pendingCount > 0 branch is skipped and the asynchronous chain starts.
     */
    public void loadPrimary(String type, String key) {
        pendingCount -= 1;
        if (fallbackExhausted || !AppExecutor.isNetworkAvailable(context)) {
            if (pendingCount > 0) {
                decrementAndRetry(type, key);
            } else {
                AnalyticsHelper.logEvent(context, "2607");
                dispatchByType(type, key);
            }
        } else {
            AnalyticsHelper.logEvent(context, "3483");
            // The callback does nothing because the result is used only through the return value;
            // null means no ad was ready.
            ResultListener ad = fallbackPool.requestLoad(new ResultCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onFailed() {

                }

                @Override
                public void onError(int errorCode) {

                }

                @Override
                public void onCancelled() {

                }

                @Override
                public void onLoaded(ResultListener ad) {

                }
            });
            if (ad != null) {
                AnalyticsHelper.logEvent(context, "8037");
                if (ad instanceof NativeLoader) {
                    showWholeAd(ad, key);
                } else {
                    showIfAllowed(ad, key);
                }
            } else {
                AnalyticsHelper.logEvent(context, "2385");
            }
            // Finished whether or not an ad was shown, which ends this request.
            if (listener != null) {
                listener.finish();
            }
        }
    }

    /**
     * Public form of showWholeAd with identical behaviour.
     */
    public void showWholeAdNow(ResultListener loader, String type) {
        try {
            if (AppChecker.isSupported(context) && AppChecker.isEnabled(context)) {
                AnalyticsHelper.logEvent(context, "8633");
                WholeAdActivity.launch(context, loader, type, type);
            }
        } catch (Exception ignored) {
        }
    }

    public void startFetch(String type) {
        fetchConfig(type);
    }

    /**
     * Parameters are (ad type, preferred key). The primaryEmpty snapshot from fetchConfig and a
     * live availability check can each block the lookup; if either does, control moves to
     * dispatchRetry with the same argument order.
     */
    public void loadFromPrimary(String type, String key) {
        if (primaryEmpty || !AppChecker.isAvailable(context)) {
            dispatchRetry(type, key);
        } else {
            AnalyticsHelper.logEvent(context, "2430");
            // Synchronous lookup: returns an ad the pool holds, or null, and the callback does
            // nothing.
            ResultListener loader = primaryPool.requestAd(new ResultCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onFailed() {

                }

                @Override
                public void onError(int errorCode) {

                }

                @Override
                public void onCancelled() {

                }

                @Override
                public void onLoaded(ResultListener ad) {

                }
            });
            if (loader != null) {
                try {
                    if (AppChecker.isSupported(context) && AppChecker.isEnabled(context)) {
                        AnalyticsHelper.logEvent(context, "5066");
                        LargeAdActivity.open(context, loader, type);
                    }
                } catch (Exception ignored) {
                }
                AnalyticsHelper.logEvent(context, "6660");
            } else {
                logNoAd();
            }
            // Finishes the listener in both branches, ending this request.
            finishListener();
        }
    }

    /**
     * Example: preference "lar" and a non-empty primary pool. pendingCount becomes 2, and
     * decrementAndSwitch drops it to 1 and tries the second source synchronously. If that source
     * is exhausted or offline, requestWithCount spends the last lookup on the primary pool. Any
     * exception still finishes the listener.
     */
    public void fetchConfig(String type) {
        try {
            AnalyticsHelper.logEvent(context, "4315");
            String prefer = (String) PreferenceHelper.get(context, "pulHea", "comIte");
            primaryEmpty = primaryPool.isPoolEmpty();
            fallbackExhausted = fallbackPool.isAdapterExhausted();
            // Both sources report nothing ready, so the lookups are skipped and the asynchronous
            // chain starts at once with the preferred key.
            if (primaryEmpty && fallbackExhausted) {
                dispatchFirst(prefer, type);
            } else {
                AnalyticsHelper.logEvent(context, "4837");
                pendingCount = 2;
                // A preference other than the two known keys takes neither branch, leaving
                // pendingCount at 2 and calling nothing.
                if (TextUtils.equals(prefer, "comIte")) {
                    decrementAndRetry(prefer, type);
                } else if (TextUtils.equals(prefer, "lar")) {
                    decrementAndSwitch(prefer, type);
                }
            }
        } catch (Exception ignored) {
            if (listener != null) {
                listener.finish();
            }
        }
    }

    public void finishAll() {
        if (listener != null) {
            listener.finish();
        }
    }

    public void dispatchFirst(String preferred, String type) {
        dispatchByType(preferred, type);
    }

    /**
     * Parameters are (ad type, preferred key). Unlike loadPrimary it spends no lookup itself,
     * because decrementAndSwitch already did.
     */
    public void loadFallbackOrNext(String type, String key) {
        if (fallbackExhausted || !AppExecutor.isNetworkAvailable(context)) {
            requestWithCount(type, key);
        } else {
            AnalyticsHelper.logEvent(context, "3483");
            ResultListener loader = fallbackPool.requestLoad(new ResultCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onFailed() {

                }

                @Override
                public void onError(int errorCode) {

                }

                @Override
                public void onCancelled() {

                }

                @Override
                public void onLoaded(ResultListener ad) {

                }
            });
            if (loader != null) {
                logLoading();
                if (loader instanceof NativeLoader) {
                    showWholeAdNow(loader, type);
                } else {
                    showAllowedAd(loader, type);
                }
            } else {
                AnalyticsHelper.logEvent(context, "2385");
            }
            finishAll();
        }
    }

    public void logLoading() {
        AnalyticsHelper.logEvent(context, "8037");
    }
}
