// Stand-in for the Facebook SDK's AppEventsLogger: each event is written to android.util.Log instead of being sent.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class AppEventsLogger {

    AppEventsLogger() {
    }

    /** Activating app events logs the app's activation event. */
    public static void activateApp(Application application) {
        newLogger(application).logEvent("fb_mobile_activate_app", new Bundle());
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        // Unlike the SDK, overlong event names are kept.
        Log.i("AppEvents", "Created app event '" + eventName + "': " + parameters);
    }
}
