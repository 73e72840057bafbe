package currentconducting.powertransmissionsystem.totaltransmittanceofdaylighting.ledall;

import android.content.Context;

import separatedtime.ciestandardclearskycie.generatortriping.compat.ResultListener;

/**
 * Shows a fallback interstitial out of the app, as LargeAdActivity does a primary one.
 */
public class OpenCapActivity extends LargeAdActivity {

    public static void start(Context context, ResultListener loader, String type) {
        hand(context, OpenCapActivity.class, loader);
    }
}
