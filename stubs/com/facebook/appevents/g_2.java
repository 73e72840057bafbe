// Stand-in for the Facebook SDK's AppEventsLogger under its shortened name: a(Application) activates, u(Context) a logger, o() logs.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public class g_2 extends AppEventsLogger {

    /** Activating app events logs the app's activation event. */
    public static void a(Application application) {
        u(application).o("fb_mobile_activate_app", new Bundle());
    }

    public static g_2 u(Context context) {
        return new g_2();
    }

    public void o(String eventName, Bundle parameters) {
        logEvent(eventName, parameters);
    }
}
