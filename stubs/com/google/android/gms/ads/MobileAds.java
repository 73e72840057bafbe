// Stand-in for Google's Mobile Ads SDK entry point (MobileAds): initialising only notes the app id in the log.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    public static void initialize(Context context, String appId) {
        Log.i("Ads", "Mobile Ads initialised for " + appId);
    }
}
