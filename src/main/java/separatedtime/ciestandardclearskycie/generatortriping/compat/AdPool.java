/*
 * Keeps a shared queue of interstitial controllers built from the ad-unit map in CircularAdConfig,
 * hands one out per request and keeps topping the queue up. requestAd applies a daily cap read
 * from preferences. takeNext then removes entries from the front until one passes
 * wasShownRecently; if none does, a randomly chosen unit is loaded directly for the caller. After
 * each handout, preloadNext loads one configured unit that is neither queued nor just used. The
 * suspended flag blocks further preloads until that load chain runs out of keys.
 */
package separatedtime.ciestandardclearskycie.generatortriping.compat;

import android.content.Context;
import android.text.TextUtils;

import analytics.events.AnalyticsHelper;
import app.ads.interstitial.InterstitialAdController;
import currentconducting.powertransmissionsystem.totaltransmittanceofdaylighting.ledall.AppChecker;
import make.mark.holedensity.client.PreferenceHelper;
import susceptance.regulation.transferfunction.config.CircularAdConfig;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class AdPool {

    /**
     * Static, so every instance shares the same entries. Single calls are synchronized by the
     * wrapper, but iteration and multi-step checks also lock on the list, as the synchronizedList
     * contract requires.
     */
    static final List<InterstitialAdController> pool =
            Collections.synchronizedList(new LinkedList<InterstitialAdController>());
    private final Context context;
    /**
     * initInstance overwrites whatever value was passed with the current singleton.
     */
    static AdPool pendingInstance;
    /**
     * True while a preload chain runs; preloadNext returns at once while it is set, and loadMap
     * clears it when the map being consumed is empty.
     */
    private boolean suspended;
    private static volatile AdPool instance = null;
    /**
     * Result of the most recent takeNext, returned by requestAd.
     */
    ResultListener currentAd;

    public AdPool(Context context) {
        this.context = context;
    }

    /**
     * The instance parameter only primes pendingInstance. Inside the class lock, the static
     * instance is created only if still null, so two racing first calls yield one object.
     */
    public static void initInstance(AdPool instance, Context context) {
        pendingInstance = instance;

        synchronized (AdPool.class) {
            if ((pendingInstance = AdPool.instance) == null) {
                AdPool.instance = pendingInstance = new AdPool(context);
            }
        }
    }

    /**
     * Unlocked fast path; the context from the first call is the one kept.
     */
    public static AdPool getInstance(Context context) {
        if (instance == null) {
            initInstance(instance, context);
        }
        return instance;
    }

    /**
     * Matches on prefKey; any exception is treated as not queued.
     */
    private boolean isQueued(String key) {
        try {
            if (pool == null || pool.isEmpty()) {
                return false;
            }
            synchronized (pool) {
                for (InterstitialAdController ad : pool) {
                    if (ad != null && TextUtils.equals(key, ad.prefKey)) {
                        return true;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * With a callback and a non-empty queue, entries are popped from the front, and those failing
     * wasShownRecently are dropped for good. Example: queue [X, Y] with X failing and Y passing
     * removes both, returns Y and leaves the queue empty. An empty queue, or no passing entry,
     * starts a fresh load reporting to the callback and returns null. A null callback returns null
     * and leaves the queue intact.
     */
    private synchronized ResultListener takeNext(ResultCallback callback) {
        try {
            synchronized (pool) {
                if (pool.isEmpty()) {
                    fetchFromConfig(callback);
                    return null;
                } else if (callback != null) {
                    InterstitialAdController actual = null;
                    // A null element also ends the loop with actual null, which leads to the
                    // fresh-load path.
                    while (!pool.isEmpty() && (actual = pool.remove(0)) != null) {
                        if (actual.wasShownRecently()) {
                            break;
                        } else {
                            actual = null;
                        }
                    }
                    if (actual == null) {
                        fetchFromConfig(callback);
                        return null;
                    }

                    // Passes this unit's key so the preload picks a different unit; this runs
                    // before the callback is attached.
                    preloadNext(actual.prefKey);
                    actual.onResult(callback);
                    return actual;
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    private void refillFromMap(final Map<String, String> adMap) {
        loadMap(adMap);
    }

    /**
     * When the config map is null or empty nothing is started, and the callback is never called.
     */
    private void fetchFromConfig(final ResultCallback callback) {
        try {
            final Map<String, String> adMap = CircularAdConfig.getAdUnitsOrDefault(context);
            if (adMap != null && !adMap.isEmpty()) {
                startRandomAd(adMap, callback);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Inserts at the front, so takeNext serves the most recently added entry first.
     */
    public void enqueue(InterstitialAdController ad) {
        synchronized (pool) {
            pool.add(0, ad);
        }
    }

    /**
     * Stale entries are purged first, so only entries passing wasShownRecently count; an exception
     * reports the queue as empty.
     */
    public boolean isPoolEmpty() {
        try {
            flushOnce();
            return pool.isEmpty();
        } catch (Exception e) {
        }
        return true;
    }

    public void removeIfQueued(ResultListener ad) {
        try {
            if (ad instanceof InterstitialAdController) {
                InterstitialAdController controller = (InterstitialAdController) ad;
                if (!pool.isEmpty() && pool.contains(controller)) {
                    removeAd(controller);
                }
            }
        } catch (Exception ignored) {
        }
    }

    private void flushOnce() {
        cleanUp();
    }

    /**
     * Advances the iterator by exactly one element and removes it if it fails wasShownRecently.
     * The caller must check hasNext first and hold the pool lock, as removeStaleAll does.
     */
    public void removeStale(Iterator<InterstitialAdController> it) {
        InterstitialAdController next = it.next();
        if (next != null && !next.wasShownRecently()) {
            it.remove();
        }
    }

    /**
     * Continues a preload chain: a non-empty map loads its next key, while an empty map ends the
     * chain by clearing suspended.
     */
    public void loadMap(final Map<String, String> adMap) {
        try {
            if (adMap != null && !adMap.isEmpty()) {
                loadNextFromMap(adMap.keySet().iterator(), adMap);
                return;
            }
            suspended = false;
        } catch (Exception ignored) {
        }
    }

    public void cleanUp() {
        try {
            removeStaleAll();
        } catch (Exception ignored) {
        }
    }

    /**
     * The first argument is overwritten at once, so currentAd always ends as takeNext's result.
     */
    public void assignCurrent(ResultListener ad, ResultCallback callback) {
        this.currentAd = ad;
        this.currentAd = takeNext(callback);
    }

    public void flush() {
        flushOnce();
    }

    /**
     * The cap compares AppChecker.toCount of the "dowOpeMod" string with the limit from "def"
     * (default 1). With limit 1, a count of 0 lets the request through and 1 refuses it with
     * onError(0). When the checker reports unsupported, it returns null without calling the
     * callback.
     */
    public synchronized ResultListener requestAd(ResultCallback callback) {
        try {
            if (!AppChecker.isSupported(context)) {
                return null;
            }
            int limit = (Integer) PreferenceHelper.get(context, "def", 1);
            String dayCount = (String) PreferenceHelper.get(context, "dowOpeMod", "");
            if (AppChecker.toCount(dayCount) < limit) {
                assignCurrent(null, callback);
                return currentAd;
            } else {
                AnalyticsHelper.logEvent(context, "3181");
                if (callback != null) {
                    callback.onError(0);
                }
                return null;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public void enqueueAd(ResultListener ad) {
        try {
            if (ad instanceof InterstitialAdController) {
                addIfAbsent(ad);
            }
        } catch (Exception ignored) {
        }
    }

    public void submitAd(ResultListener ad) {
        enqueueAd(ad);
    }

    /**
     * Casts without checking; enqueueAd tests the type before calling it. Duplicates are detected
     * with contains.
     */
    public void addIfAbsent(ResultListener ad) {
        InterstitialAdController controller = (InterstitialAdController) ad;
        if (!pool.contains(controller)) {
            enqueue(controller);
        }
    }

    /**
     * nextInt needs a positive bound, so the map must be non-empty, which fetchFromConfig checks.
     * With three keys, each has a one-in-three chance. The controller reports straight to the
     * caller's callback and is not queued here, and the chosen key is passed to preloadNext so a
     * different unit is preloaded.
     */
    public void startRandomAd(Map<String, String> adMap, final ResultCallback callback) {
        String[] keys = adMap.keySet().toArray(new String[0]);
        Random random = new Random();
        String key = keys[random.nextInt(keys.length)];
        String adId = adMap.get(key);
        InterstitialAdController loader = new InterstitialAdController(context, adId, key);
        loader.onResult(callback);
        loader.initAd();
        preloadNext(key);
    }

    /**
     * Sets suspended first so preloadNext cannot start a second chain. Only one key is loaded,
     * because the loop breaks after it. When that load ends, refillFromMap continues with what
     * remains, and an empty map reaches loadMap, which clears the flag. A null or empty map clears
     * the flag here directly.
     */
    public void startLoadingMap(final Map<String, String> adMap, Iterator<String> it) {
        suspended = true;
        try {
            if (adMap != null && !adMap.isEmpty()) {
                final Iterator<String> iterator = adMap.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String adId = adMap.get(key);
                    // Removing through the iterator shrinks the map, so the chain never loads a
                    // key twice; preloadNext supplies a ConcurrentHashMap, which allows this.
                    iterator.remove();
                    InterstitialAdController loader = new InterstitialAdController(context, adId, key);
                    loader.onResult(new ResultCallback() {
                        @Override
                        public void onLoaded(ResultListener ad) {
                            refillFromMap(adMap);
                        }

                        @Override
                        public void onFailed() {

                        }

                        @Override
                        public void onError(int errorCode) {
                            refillFromMap(adMap);
                        }

                        @Override
                        public void onCancelled() {

                        }

                        @Override
                        public void onStart() {

                        }
                    });
                    loader.initAd();
                    break;
                }
                return;
            }
            suspended = false;
        } catch (Exception ignored) {
        }
    }

    /**
     * One step of the chain: takes and removes the next key, loads it, and hands the shrunken map
     * back to loadMap from onLoaded or onError. onFailed and onCancelled do not continue the
     * chain.
     */
    public void loadNextFromMap(final Iterator<String> it, final Map<String, String> adMap) {
        if (!it.hasNext()) {
            return;
        }
        String key = it.next();
        String adId = adMap.get(key);
        it.remove();
        InterstitialAdController loader = new InterstitialAdController(context, adId, key);
        loader.onResult(new ResultCallback() {
            @Override
            public void onLoaded(ResultListener ad) {
                refillFromMap(adMap);
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onError(int errorCode) {
                refillFromMap(adMap);
            }

            @Override
            public void onCancelled() {

            }

            @Override
            public void onStart() {

            }
        });
        loader.initAd();
    }

    public void removeStaleAll() {
        if (pool != null && !pool.isEmpty()) {
            synchronized (pool) {
                Iterator<InterstitialAdController> iterator = pool.iterator();
                while (iterator.hasNext()) {
                    removeStale(iterator);
                }
            }
        }

    }

    public void removeAd(InterstitialAdController loader) {
        pool.remove(loader);
    }

    /**
     * Tops up only while the queue is shorter than the config map. Example: units {A, B, C}, queue
     * holding A, currentKey B: 1 < 3, A is queued and B is current, so only C goes into missed and
     * is loaded. If every key is queued or current, missed stays empty and startLoadingMap just
     * clears suspended.
     */
    public synchronized void preloadNext(String currentKey) {
        try {
            if (suspended) {
                return;
            }
            if (!AppChecker.isSupported(context)) {
                return;
            }
            final Map<String, String> adMap = CircularAdConfig.getAdUnitsOrDefault(context);
            if (adMap == null || adMap.isEmpty()) {
                return;
            }
            // Stale entries are purged before the size comparison so they do not count toward the
            // target.
            flush();
            if (pool.size() < adMap.size()) {
                Map<String, String> missed = new ConcurrentHashMap<>();
                // take the first unit that is neither queued nor the current one
                final Iterator<String> iterator = adMap.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    if (!isQueued(key) && !TextUtils.equals(key, currentKey)) {
                        missed.put(key, adMap.get(key));
                        break;
                    }
                }
                startLoadingMap(missed, iterator);
            }
        } catch (Exception ignored) {
        }
    }


}
