/*
 * Applies the interstitial pool's queue-and-preload scheme to InterstitialLoader objects keyed by
 * placement id from the list in AppConfig. requestAd enforces its own daily cap. takeNext pops the
 * first loader reporting isReady and discards unready ones ahead of it, and preloadNext loads one
 * missing placement. A preload copies the chosen id into a fresh list, which loadNextFromList
 * consumes, calling resume when the list is empty.
 */
package separatedtime.ciestandardclearskycie.generatortriping.compat;

import android.content.Context;
import android.text.TextUtils;

import ads.loader.InterstitialLoader;
import analytics.events.AnalyticsHelper;
import currentconducting.powertransmissionsystem.totaltransmittanceofdaylighting.ledall.AppChecker;
import make.mark.holedensity.client.PreferenceHelper;
import susceptance.regulation.transferfunction.config.AppConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class FallbackAdPool {

    /**
     * Static and shared by all instances; new entries go to the front, and iteration locks on the
     * list.
     */
    static final List<InterstitialLoader> pool = Collections.synchronizedList(new LinkedList<InterstitialLoader>());
    private final Context context;
    private static volatile FallbackAdPool instance;
    private boolean suspended; // set while a preload chain is running
    /**
     * Result of the most recent takeNext, returned by requestAd.
     */
    ResultListener currentAd;

    public FallbackAdPool(Context context) {
        this.context = context;
    }


    /**
     * Double-checked locking; the volatile field makes the published instance visible to other
     * threads, and the first caller's context is kept.
     */
    public static FallbackAdPool getInstance(Context context) {
        if (instance == null) {
            synchronized (FallbackAdPool.class) {
                if (instance == null) {
                    instance = new FallbackAdPool(context);
                }
            }
        }
        return instance;
    }


    /**
     * Matches on placementId; any exception counts as not queued.
     */
    private boolean isQueued(String key) {
        try {
            if (pool == null || pool.isEmpty()) {
                return false;
            }
            synchronized (pool) {
                for (InterstitialLoader loader : pool) {
                    if (loader != null && TextUtils.equals(key, loader.placementId)) {
                        return true;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Example: queue [P, Q] where P is not ready and Q is: P is dropped, Q is returned, and the
     * queue is left empty. If no loader is ready, a random placement is loaded for the callback
     * and null is returned. A null callback with a non-empty queue returns null and leaves the
     * queue untouched.
     */
    private synchronized ResultListener takeNext(ResultCallback callback) {
        try {
            synchronized (pool) {
                if (pool.isEmpty()) {
                    fetchFromConfig(callback);
                    return null;
                } else if (callback != null) {
                    InterstitialLoader loader = null;
                    while (!pool.isEmpty() && (loader = pool.remove(0)) != null) {
                        if (loader.isReady()) {
                            break;
                        } else {
                            loader = null;
                        }
                    }
                    if (loader == null) {
                        fetchFromConfig(callback);
                        return null;
                    }

                    // Passes this placement so the preload picks a different one, before the
                    // callback is attached.
                    preloadNext(loader.placementId);
                    loader.onResult(callback);
                    return loader;
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Loads the first remaining id and removes it, so the list shrinks by one per step; onLoaded
     * and onError recurse on the same list. An empty list calls resume, ending the chain.
     * preloadNext passes at most one id, so such a chain loads at most once.
     */
    private void loadNextFromList(final List<String> list) {
        try {
            if (list != null && !list.isEmpty()) {
                final Iterator<String> iterator = list.iterator();
                if (iterator.hasNext()) {
                    String placement = iterator.next();
                    iterator.remove();
                    InterstitialLoader loader = new InterstitialLoader(context, placement);
                    loader.onResult(new ResultCallback() {
                        @Override
                        public void onLoaded(ResultListener ad) {
                            loadNextFromList(list);
                        }

                        @Override
                        public void onFailed() {

                        }

                        @Override
                        public void onError(int errorCode) {
                            loadNextFromList(list);
                        }

                        @Override
                        public void onCancelled() {

                        }

                        @Override
                        public void onStart() {

                        }
                    });
                    loader.createAd();
                }
                return;
            }
            resume();
        } catch (Exception ignored) {
        }
    }

    /**
     * Nothing is started for a null or empty list, and the callback is not called.
     */
    private void fetchFromConfig(final ResultCallback callback) {
        try {
            List<String> placements = AppConfig.getCooListOrDefault(context);
            if (placements != null && !placements.isEmpty()) {
                startRandomAd(placements, callback);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Unready loaders are purged first; an exception reports empty.
     */
    public boolean isPoolEmpty() {
        try {
            flushOnce();
            return pool.isEmpty();
        } catch (Exception e) {
        }
        return true;
    }

    public void removeRequest(ResultListener ad) {
        try {
            removeQueued(ad);
        } catch (Exception ignored) {
        }
    }

    /**
     * Skips taking the lock when the queue is already empty.
     */
    private void flushOnce() {
        try {
            if (pool != null && !pool.isEmpty()) {
                removeStaleAll();
            }
        } catch (Exception ignored) {
        }
    }

    public void flushPool() {
        flushOnce();
    }

    public void removeStaleAll() {
        synchronized (pool) {
            Iterator<InterstitialLoader> iterator = pool.iterator();
            while (iterator.hasNext()) {
                removeStale(iterator);
            }
        }
    }

    /**
     * Clears suspended so preloadNext can start another chain.
     */
    public void resume() {
        suspended = false;
    }

    /**
     * The count from "fdayClk", converted by AppChecker.toCount, is compared with the limit from
     * "fclk" (default 3). Example: limit 3 with count 2 is allowed; count 3 is refused, logged and
     * reported as onError(0).
     */
    public synchronized ResultListener requestAd(ResultCallback callback) {
        try {
            if (!AppChecker.isSupported(context)) {
                return null;
            }
            int limit = (Integer) PreferenceHelper.get(context, "fclk", 3);
            String dayCount = (String) PreferenceHelper.get(context, "fdayClk", "");
            if (AppChecker.toCount(dayCount) < limit) {
                assignCurrent(null, callback);
                return currentAd;
            } else {
                AnalyticsHelper.logEvent(context, "20081");
                if (callback != null) {
                    callback.onError(0);
                }
                return null;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * The first argument is overwritten at once; currentAd always ends as takeNext's result.
     */
    public void assignCurrent(ResultListener ad, ResultCallback callback) {
        this.currentAd = ad;
        this.currentAd = takeNext(callback);
    }


    /**
     * Objects that are not InterstitialLoader are ignored. contains is checked before the lock is
     * taken; only the front insertion runs under it.
     */
    public void addIfAbsent(ResultListener ad) {
        if (!(ad instanceof InterstitialLoader)) return;

        InterstitialLoader loader = (InterstitialLoader) ad;

        if (!pool.contains(loader)) {
            synchronized (pool) {
                pool.add(0, loader);
            }
        }
    }

    public void submitAd(ResultListener ad) {
        try {
            addIfAbsent(ad);
        } catch (Exception ignored) {
        }
    }

    /**
     * The list must be non-empty for nextInt, which fetchFromConfig checks. The loader reports
     * straight to the callback and is not queued here; the chosen placement is passed to
     * preloadNext so another one is preloaded.
     */
    public void startRandomAd(List<String> list, ResultCallback callback) {
        Random random = new Random();
        String placement = list.get(random.nextInt(list.size()));
        InterstitialLoader loader = new InterstitialLoader(context, placement);
        loader.onResult(callback);
        loader.createAd();
        preloadNext(placement);
    }

    public void removeQueued(ResultListener ad) {
        if (ad instanceof InterstitialLoader) {
            InterstitialLoader loader = (InterstitialLoader) ad;
            if (!pool.isEmpty() && pool.contains(loader)) {
                pool.remove(loader);
            }
        }
    }

    /**
     * Advances by exactly one element and removes it if not ready; the caller checks hasNext and
     * holds the lock.
     */
    public void removeStale(Iterator<InterstitialLoader> it) {
        InterstitialLoader next = it.next();
        if (next != null && !next.isReady()) {
            it.remove();
        }
    }

    // Starts loading one more placement, skipping the one currently being loaded.
    public synchronized void preloadNext(String currentKey) {
        // Returns at once while a chain runs or the checker reports unsupported. Otherwise it
        // compares the purged queue with the placement list. Example: placements [p1, p2, p3],
        // queue holding p1, currentKey p2: 1 < 3, so p3 alone goes into pending and is loaded.
        try {
            if (suspended) {
                return;
            }
            if (!AppChecker.isSupported(context)) {
                return;
            }
            List<String> placements = AppConfig.getCooListOrDefault(context);
            if (placements == null || placements.isEmpty()) {
                return;
            }
            flushPool();
            if (pool.size() < placements.size()) {
                List<String> pending = new ArrayList<>();
                // take the first placement that is neither queued nor the current one
                for (String id : placements) {
                    if (!isQueued(id) && !TextUtils.equals(id, currentKey)) {
                        pending.add(id);
                        break;
                    }
                }
                // Set before the load starts; if pending is empty, loadNextFromList calls resume
                // immediately, so the flag does not stay set.
                suspended = true;
                loadNextFromList(pending);
            }
        } catch (Exception ignored) {
        }
    }

}
