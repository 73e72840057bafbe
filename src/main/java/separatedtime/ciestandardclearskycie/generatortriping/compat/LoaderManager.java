/*
 * Keeps a process-wide queue of NativeLoader ads and hands them out on request. When nothing in
 * the queue is ready, it falls back to FallbackAdPool or to a fresh load of a random configured
 * placement. requestLoad is the main entry point: it applies a stored count limit, then chooses a
 * path from AppConfig's obsCount and from whether the pool is empty. The request* helpers leave
 * their outcome in shared ResultListener fields, which requestLoad reads right after each call.
 * Handing out a queued loader triggers prefetchExcept, which loads one missing configured
 * placement at a time, guarded by the paused flag.
 */
package separatedtime.ciestandardclearskycie.generatortriping.compat;

import android.content.Context;
import android.text.TextUtils;

import ads.loader.NativeLoader;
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

public class LoaderManager {

    /**
     * New loaders are added at index 0, and pollLoader also takes from index 0.
     */
    final static List<NativeLoader> loaders = Collections.synchronizedList(new LinkedList<NativeLoader>());
    private static volatile LoaderManager instance;
    private final Context appContext;
    /**
     * Scratch slots that the request* methods write and that requestLoad reads immediately
     * afterwards.
     */
    ResultListener cachedLoader, primaryLoader, secondaryLoader, pendingLoader, nextLoader;
    /**
     * True while a chain started by requestAdFirst is in flight; prefetchExcept returns early
     * while it is set.
     */
    private boolean paused;

    /**
     * The Context from the first call is kept for the life of the process; Context arguments
     * passed to later calls are ignored.
     */
    public static LoaderManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LoaderManager.class) {
                if (instance == null) {
                    instance = new LoaderManager(context);
                }
            }
        }
        return instance;
    }

    public LoaderManager(Context context) {
        this.appContext = context;
    }

    public void requestAdNext(ResultListener listener, ResultCallback callback) {
        nextLoader = listener;
        // The listener argument is overwritten at once, so the field ends up holding whatever the
        // fallback pool returns. requestAdSecondary and requestAdPending follow the same pattern.
        nextLoader = FallbackAdPool.getInstance(appContext).requestAd(callback);
    }

    public void requestAdSecondary(ResultListener listener, ResultCallback callback) {
        secondaryLoader = listener;
        secondaryLoader = this.acquireLoader(callback);
    }

    public void requestAdCached(ResultListener listener, ResultCallback callback) {
        cachedLoader = listener;
        ResultListener result;
        // Example: with an empty queue and a non-empty pool, the check is false, so acquireLoader
        // runs. It finds nothing queued, starts a random default load and returns null.
        if (!isAdapterExhausted()) {
            result = this.acquireLoader(callback);
        } else {
            if (FallbackAdPool.getInstance(appContext).isPoolEmpty()) {
                // Returning here leaves cachedLoader as the listener argument, which is null when
                // requestLoad calls this.
                return;
            }

            requestAdPending(cachedLoader, callback);
            result = pendingLoader;
        }
        cachedLoader = result;
    }

    public void requestAdPending(ResultListener listener, ResultCallback callback) {
        pendingLoader = listener;
        pendingLoader = FallbackAdPool.getInstance(appContext).requestAd(callback);
    }

    public boolean isAdapterExhausted() {
        try {
            deleteOnFinish();
            // Entries that are not ready are pruned first. If any loader remains the answer is
            // false; with none it equals the pool's emptiness. Any exception counts as exhausted.
            return !loaders.isEmpty() ? false : FallbackAdPool.getInstance(appContext).isPoolEmpty();
        } catch (Exception e) {
            return true;
        }
    }

    public void requestAdPrimary(ResultListener listener, ResultCallback callback) {
        primaryLoader = listener;
        if (!isAdapterExhausted()) {
            requestAdSecondary(primaryLoader, callback);
            // When exhausted, primaryLoader keeps the listener argument unchanged.
            primaryLoader = secondaryLoader;
        }
    }

    private synchronized ResultListener pollLoader(ResultCallback callback) {
        try {
            synchronized (loaders) {

                if (!loaders.isEmpty()) {
                    // With a null callback, nothing is removed from a non-empty queue; an empty
                    // queue still leads to a default load below.
                    if (callback == null) {
                        return null;
                    }

                    NativeLoader loader;
                    // Discards loaders from the head until a ready one turns up or the queue runs
                    // out, and discarded loaders are not put back. Example: for the queue
                    // [notReady, ready], both are removed and the second is returned.
                    do {
                        if (!loaders.isEmpty()) {
                            loader = loaders.remove(0);
                        } else {
                            loader = null;
                        }
                    } while (loader != null && !loader.isReady());

                    if (loader == null) {
                        requestAdDefault(callback);
                        return null;
                    }

                    // Taking a loader out leaves a gap, so a refill starts; passing this placement
                    // keeps the same placement from being chosen again.
                    prefetchExcept(loader.placementId);
                    loader.onResult(callback);
                    return loader;
                } else
                    requestAdDefault(callback);

            }

        } catch (Exception ignored) {
        }
        return null;
    }

    private void requestAdDefault(ResultCallback callback) {
        try {
            List<String> placements = AppConfig.appList(appContext);

            if (placements != null && !placements.isEmpty()) {
                requestAdRandom(placements, callback);
            }
        } catch (Exception ignored) {
        }
    }

    public void requestAdRandom(List<String> placements, ResultCallback callback) {

        // Picks an index from 0 to size-1; the list must not be empty, or nextInt throws.
        String placement = placements.get(new Random().nextInt(placements.size()));
        NativeLoader adapter = new NativeLoader(appContext, placement);
        adapter.onResult(callback);
        adapter.loadAd();
        // The new loader is not in the queue, so only this exclusion keeps the refill from
        // choosing the same placement.
        prefetchExcept(placement);
    }


    public ResultListener acquireLoader(ResultCallback callback) {
        try {
            if (!AppChecker.isEnabled(appContext)) {
                return null;
            }

            return pollLoader(callback);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Synchronized on the manager, so two requestLoad calls cannot interleave their use of the
     * shared result fields.
     */
    public synchronized ResultListener requestLoad(ResultCallback callback) {
        ResultListener result = null;
        try {
            if (!AppChecker.isEnabled(appContext)) {
                return null;
            }

            // If "fclk" was stored as another type, getInt throws, and the catch below returns
            // null without notifying the callback.
            int limit = (int) PreferenceHelper.get(appContext, "fclk", 3);
            String dayCount = (String) PreferenceHelper.get(appContext, "fdayClk", "");
            int savedCount = AppChecker.toCount(dayCount);

            // Example: with the default limit of 3, a saved count of 3 or more stops here, logs
            // the event and reports error code 0.
            if (savedCount >= limit) {
                AnalyticsHelper.logEvent(appContext, "20081");
                if (callback != null) {
                    callback.onError(0);
                }
                return null;
            }

            AppConfig config = AppConfig.getInstance(appContext);
            if (config == null) {
                return FallbackAdPool.getInstance(appContext).requestAd(callback);
            } else if (config.obsCount == 1) {
                requestAdCached(null, callback);
                result = cachedLoader;
                if (result == null) {
                    // The retry's return value is not kept, so this branch still returns null;
                    // prefetchFromConfig then asks the pool for an ad with no callback.
                    acquireLoader(callback);
                    prefetchFromConfig();
                }
            } else {
                boolean isPoolEmpty = FallbackAdPool.getInstance(appContext).isPoolEmpty();
                if (!isPoolEmpty) {
                    requestAdNext(null, callback);
                    result = nextLoader;
                } else {
                    requestAdPrimary(null, callback);
                    result = primaryLoader;
                }
                // When neither source produced a listener, the pool is asked once more with the
                // callback, and reloadIfNeeded may start a load that has no callback.
                if (result == null) {
                    FallbackAdPool.getInstance(appContext).requestAd(callback);
                    reloadIfNeeded(isPoolEmpty);
                }
            }

        } catch (Exception ignored) {
        }
        // Exceptions are swallowed, so the method returns whatever result held when the failure
        // happened.
        return result;
    }

    public void prefetchFromConfig() {
        List<String> accPlacements = AppConfig.accList(appContext);
        if (accPlacements != null && !accPlacements.isEmpty()) {
            FallbackAdPool.getInstance(appContext).requestAd(null);
        }
    }

    /**
     * Starts at most one load per call, and only while the queue holds fewer loaders than the list
     * has placements.
     */
    public synchronized void prefetchExcept(String excludePlacement) {
        try {
            if (paused) {
                return;
            }

            if (!AppChecker.isEnabled(appContext)) {
                return;
            }

            List<String> priorityList = AppConfig.appList(appContext);
            if (priorityList != null && !priorityList.isEmpty()) {
                deleteOnFinish();

                // Example: for appList [A, B, C] with A queued and B excluded, the queue size 1 is
                // below 3, the loop skips A and B, and C is chosen.
                if (loaders.size() < priorityList.size()) {

                    List<String> prefetchTargets = new ArrayList<String>();

                    Iterator<String> iterator = priorityList.iterator();
                    while (iterator.hasNext()) {
                        String current = iterator.next();
                        if (!isAlreadyLoading(current)) {
                            if (!TextUtils.equals(current, excludePlacement)) {
                                prefetchTargets.add(current);
                                break;
                            }
                        }
                    }
                    // The target list holds zero or one entry; an empty list just clears paused
                    // again. requestAdFirst does not read the iterator argument.
                    requestAdFirst(prefetchTargets, iterator);

                }
            }
        } catch (Exception ignored) {
        }
    }

    private boolean isAlreadyLoading(String placement) {
        try {
            if (loaders != null && !loaders.isEmpty()) {
                // Iterating a Collections.synchronizedList requires holding its lock by hand.
                synchronized (loaders) {
                    Iterator<NativeLoader> loaderIterator = loaders.iterator();
                    while (loaderIterator.hasNext()) {
                        NativeLoader loader = loaderIterator.next();
                        if (loader != null) {
                            if (TextUtils.equals(placement, loader.placementId)) {
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public void requestAdFirst(final List<String> placementsList, final Iterator<String> iterator) {
        // paused is set before anything is checked, and it is cleared only through
        // resetAfterOnLoaded.
        paused = true;
        try {
            if (placementsList != null && !placementsList.isEmpty()) {
                Iterator<String> placementIterator = placementsList.iterator();
                if (placementIterator.hasNext()) {
                    String nextPlacement = placementIterator.next();
                    placementIterator.remove();
                    NativeLoader loader = new NativeLoader(appContext, nextPlacement);
                    // Only onLoaded and onError continue the chain. After onFailed or onCancelled,
                    // paused stays true and prefetchExcept keeps returning early.
                    loader.onResult(new ResultCallback() {
                        @Override
                        public void onLoaded(ResultListener listener) {
                            continueLoading(placementsList);
                        }

                        @Override
                        public void onFailed() {
                        }

                        @Override
                        public void onCancelled() {
                        }

                        @Override
                        public void onError(int code) {
                            continueLoading(placementsList);
                        }

                        @Override
                        public void onStart() {
                        }
                    });
                    // This class does not put the loader into loaders here; the queue grows
                    // through addLoader.
                    loader.loadAd();
                }
            } else
                resetAfterOnLoaded();
        } catch (Exception ignored) {
        }
    }

    public void requestRandom(Iterator<String> iterator, final List<String> placementsList) {
        // Each step removes the placement it loads, so the list shrinks until loadAll finds it
        // empty and clears paused.
        if (iterator.hasNext()) {
            String nextPlacement = iterator.next();
            iterator.remove();
            NativeLoader loader = new NativeLoader(appContext, nextPlacement);
            loader.onResult(new ResultCallback() {
                @Override
                public void onLoaded(ResultListener listener) {
                    continueLoading(placementsList);
                }

                @Override
                public void onFailed() {
                }

                @Override
                public void onCancelled() {
                }

                @Override
                public void onError(int code) {
                    continueLoading(placementsList);
                }

                @Override
                public void onStart() {
                }
            });
            loader.loadAd();
        }
    }

    private void continueLoading(List<String> placementsList) {
        loadAll(placementsList);
    }

    public void loadAll(final List<String> placementsList) {
        try {
            if (placementsList != null && !placementsList.isEmpty()) {
                requestRandom(placementsList.iterator(), placementsList);
            } else
                resetAfterOnLoaded();
        } catch (Exception ignored) {
        }
    }

    public void resetAfterOnLoaded() {
        paused = false;
    }

    /**
     * The boolean argument is not read. acquireLoader with a null callback leaves a non-empty
     * queue untouched and, on an empty queue, starts a load of a random appList placement.
     */
    public void reloadIfNeeded(boolean adapterExhausted) {
        List<String> placements = AppConfig.secondaryList(appContext);
        if (placements != null && !placements.isEmpty()) {
            acquireLoader(null);
        }
    }

    public void addSafe(ResultListener listener) {
        try {
            addIfLoader(listener);
        } catch (Exception ignored) {
        }
    }

    private void deleteOnFinish() {
        try {
            if (loaders != null && !loaders.isEmpty()) {
                synchronized (loaders) {
                    // The iterator is used under the list's lock, as a synchronized list requires.
                    removeStale(loaders.iterator());
                }
            }
        } catch (Exception ignored) {
        }
    }

    public void removeStale(Iterator<NativeLoader> iterator) {
        while (iterator.hasNext()) {
            NativeLoader loader = iterator.next();
            // Null entries stay in the queue. Removing through the iterator avoids
            // ConcurrentModificationException during the loop.
            if (loader != null && !loader.isReady()) {
                removeLoader(iterator);
            }
        }
    }

    public void addIfLoader(ResultListener listener) {
        if (listener instanceof NativeLoader) {
            addLoader(listener);
        }
    }

    public void addLoader(ResultListener listener) {
        NativeLoader loader = (NativeLoader) listener;
        // Loaders already in the queue (by equals) are skipped. New ones go to index 0, so
        // pollLoader hands out the most recently added ready loader first.
        if (!loaders.contains(loader)) {
            synchronized (loaders) {
                loaders.add(0, loader);
            }
        }
    }

    public void removeOnDetach(ResultListener listener) {
        try {
            if (listener instanceof NativeLoader) {
                NativeLoader loader = (NativeLoader) listener;
                // Only a loader that is currently queued is removed; other listener types and an
                // empty queue are ignored.
                if (!loaders.isEmpty()) {
                    if (loaders.contains(loader)) {
                        removeFromQueue(loader);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    public void removeFromQueue(NativeLoader loader) {
        loaders.remove(loader);
    }

    public void removeLoader(Iterator<NativeLoader> iterator) {
        iterator.remove();
    }
}
