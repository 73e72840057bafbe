/*
 * Listener that CompatRequester notifies of request outcomes, one method per forwarded event.
 */
package privemex.floodlightlamp.thread;

import separatedtime.ciestandardclearskycie.generatortriping.compat.ResultListener;

public interface ResultCallback {
    void onLoading();

    void onResult(ResultListener result);

    void onComplete();

    void onRefresh();

    void onEmpty();
}
