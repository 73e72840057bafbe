package ads.loader;

import android.content.Context;

import com.facebook.ads.NativeAd;

import separatedtime.ciestandardclearskycie.generatortriping.compat.LoaderManager;

/**
 * A fallback native ad for one Audience Network placement, drawn by WholeAdActivity. A load queues
 * it in LoaderManager; a click counts the day's clicks under "fdayClk" and takes it out of the queue.
 */
public class NativeLoader extends PlacementLoader {

    public NativeAd nativeAd;

    public NativeLoader(Context context, String placementId) {
        super(context, placementId);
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

    /**
     * Loaded less than 30 minutes ago.
     */
    public boolean isReady() {
        return nativeAd != null && nativeAd.isAdLoaded() && isFresh();
    }

    @Override
    void queue() {
        LoaderManager.getInstance(context).addSafe(this);
    }

    @Override
    void dequeue() {
        LoaderManager.getInstance(context).removeOnDetach(this);
    }

    public void loadAd() {
        nativeAd = new NativeAd(context, placementId);
        nativeAd.setAdListener(events);
        nativeAd.loadAd();
    }
}
