/*
 * Requests a result from the AdPool singleton and relays outcomes to an optional ResultCallback.
 * request passes the anonymous listener to requestAd and hands the returned value to handleResult,
 * which reports null through onEmpty and anything else through onResult. The listener maps later
 * events onto the callback: onFailed to onLoading, onCancelled to onRefresh and onStart to
 * onComplete, while onError and onLoaded forward nothing.
 */
package privemex.floodlightlamp.thread;

import android.content.Context;

import separatedtime.ciestandardclearskycie.generatortriping.compat.AdPool;
import separatedtime.ciestandardclearskycie.generatortriping.compat.ResultListener;

public class CompatRequester {
    private final Context context;
    /**
     * May be null; every forwarding path checks it, so events arriving before setCallback are
     * dropped.
     */
    private ResultCallback callback;

    public CompatRequester(Context context) {
        this.context = context;
    }

    separatedtime.ciestandardclearskycie.generatortriping.compat.ResultCallback listener =
            new separatedtime.ciestandardclearskycie.generatortriping.compat.ResultCallback() {
        @Override
        public void onError(int code) {

        }

        @Override
        public void onLoaded(ResultListener result) {

        }

        @Override
        public void onFailed() {
            if (callback != null) {
                callback.onLoading();
            }
        }

        public void forwardRetry() {
            if (callback != null) {
                callback.onRefresh();
            }
        }

        @Override
        public void onCancelled() {
            forwardRetry();
        }

        @Override
        public void onStart() {
            if (callback != null) {
                callback.onComplete();
            }
        }
    };

    public void request() {
        AdPool adPool = AdPool.getInstance(context);
        ResultListener result = adPool.requestAd(listener);
        handleResult(result);
    }

    public void handleResult(ResultListener result) {
        if (result == null) {
            reportFailure();
            return;
        }

        if (callback != null) {
            callback.onResult(result);
        }
    }

    public void reportFailure() {
        if (callback != null) {
            callback.onEmpty();
        }
    }

    /**
     * Returns this so the setter can be chained before request.
     */
    public CompatRequester setCallback(ResultCallback callback) {
        this.callback = callback;
        return this;
    }
}
