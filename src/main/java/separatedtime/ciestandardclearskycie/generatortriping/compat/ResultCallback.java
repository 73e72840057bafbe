/*
 * Callback set for a load request: a loaded result, plus failure, cancellation, error-code and
 * start notices.
 */
package separatedtime.ciestandardclearskycie.generatortriping.compat;

public interface ResultCallback {
    void onLoaded(ResultListener listener);

    void onFailed();

    void onCancelled();

    void onError(int code);

    void onStart();
}
