package core.startup.init;

import android.content.Context;

import analytics.events.AnalyticsHelper;

/**
 * Start-up work of the main process: analytics.
 */
public class StartupInitializer {

    public static void initialize(Context context) {
        AnalyticsHelper.init(context);
    }
}
