package separatedtime.ciestandardclearskycie.generatortriping.compat;

/**
 * A loaded ad handed out by the pools. onStart shows it, onResult sets the callback for its
 * events, onProgress sets the display mode and onStop shows it if loaded.
 */
public abstract class ResultListener {
    public abstract void onStart();

    public abstract void onResult(ResultCallback callback);

    public abstract void onProgress(int mode);

    public abstract void onStop();

    public void handle() {
        onStart();
    }
}
