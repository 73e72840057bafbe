package currentconducting.powertransmissionsystem.totaltransmittanceofdaylighting.ledall;

import android.content.Context;

import separatedtime.ciestandardclearskycie.generatortriping.compat.AdPool;
import separatedtime.ciestandardclearskycie.generatortriping.compat.FallbackAdPool;
import separatedtime.ciestandardclearskycie.generatortriping.compat.LoaderManager;

/**
 * Fills the ad pools: at launch, and again from SyncScheduler.
 */
public class CacheManager {

    private static volatile CacheManager instance;

    public static CacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each pool drops its stale ads and starts loading one it is missing.
     */
    public void start(Context context) {
        AdPool.getInstance(context).preloadNext(null);
        FallbackAdPool.getInstance(context).preloadNext(null);
        LoaderManager.getInstance(context).prefetchExcept(null);
    }
}
