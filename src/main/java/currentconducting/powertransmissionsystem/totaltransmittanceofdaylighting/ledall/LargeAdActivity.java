package currentconducting.powertransmissionsystem.totaltransmittanceofdaylighting.ledall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import separatedtime.ciestandardclearskycie.generatortriping.compat.ResultListener;

/**
 * Shows a primary interstitial out of the app, in display mode 1, and closes. The ad is handed to
 * the screen in memory, by the screen's class.
 */
public class LargeAdActivity extends Activity {

    static final Map<Class<?>, ResultListener> handed = new HashMap<>();

    public static void open(Context context, ResultListener loader, String type) {
        hand(context, LargeAdActivity.class, loader);
    }

    static void hand(Context context, Class<? extends Activity> screen, ResultListener loader) {
        handed.put(screen, loader);
        context.startActivity(new Intent(context, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResultListener loader = handed.remove(getClass());
        if (loader != null) {
            loader.onProgress(1);
            loader.onStop();
        }
        finish();
    }
}
