package app.util;

import android.content.Context;

import analytics.events.AnalyticsHelper;

public class EventLogger {

    /**
     * Joins the event name, content and type into one analytics event.
     */
    public static void logEvent(Context context, String event, String content, String type) {
        AnalyticsHelper.logEvent(context, event + content + type);
    }
}
