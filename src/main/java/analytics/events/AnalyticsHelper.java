/*
 * Sends a named event to both Firebase Analytics and the Facebook app-events logger, creating both
 * clients from the Context the first time one is missing. Each backend runs in its own try block,
 * so an exception in one does not stop the other. Firebase names get a fixed prefix, while
 * Facebook receives the bare name.
 */
package analytics.events;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsHelper {

    private static AppEventsLogger eventsLogger;
    private static FirebaseAnalytics firebaseAnalytics;

    public static void initSdks(Context context) {
        try {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            eventsLogger = AppEventsLogger.newLogger(context);
        } catch (Exception e) {
        }
    }

    public static void logEvent(Context context, String event) {
        try {
            if (firebaseAnalytics == null) {
                init(context);
            }
            logFirebaseEvent(event);
        } catch (Exception e) {
        }
        try {
            if (eventsLogger == null) {
                initSdks(context);
            }
            logFacebookEvent(event);
        } catch (Exception e) {
        }
    }

    public static void logFacebookEvent(String name) {
        if (eventsLogger != null) {
            eventsLogger.logEvent(name, new Bundle());
        }
    }

    public static void logFirebaseEvent(String event) {
        // There is no null check here, so a direct caller must have run initSdks first or this
        // dereference throws; logEvent's catch absorbs that case.
        firebaseAnalytics.logEvent("glaCss_" + event, new Bundle());
    }

    public static void init(Context context) {
        initSdks(context);
    }
}
