// Stand-in for Facebook Audience Network's AudienceNetworkAds: initialisation and the ad-process check.
package com.facebook.ads;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
        // Only logs; the SDK starts its own initialisation here.
        Log.i("AudienceNetworkAds", "Initialised for " + context.getPackageName());
    }

    /** The ad network runs its screens in a process whose name ends in ":adnw". */
    public static boolean isInAdsProcess(Context context) {
        String name = Application.getProcessName();
        return name != null && name.endsWith(":adnw");
    }
}
