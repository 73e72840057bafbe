/*
 * Rescales display metrics so the screen width spans 360 density-independent pixels, whatever the
 * device's real density. initScaling records the system density and font-scaled density on its
 * first call and keeps the font-scaled value current through a configuration callback.
 * applyDensity then writes the new density, scaled density and dpi into both the application's and
 * the activity's metrics.
 */
package app.torch;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public class DensityScaler {

    private static float baseDensity;

    private static float baseScaledDensity;

    public static void applyDensity(DisplayMetrics displayMetrics, Activity activity){
        // For example, a screen 1080 px wide gives a density of 3.0 and a densityDpi of 160 × 3 =
        // 480.
        float density = displayMetrics.widthPixels / 360f;
        // This keeps the user's font scale. With a base of 2.75 and a scaled base of 3.3 (ratio
        // 1.2), a density of 3.0 gives a scaledDensity of 3.6.
        float scaledDensity = (baseScaledDensity / baseDensity) * density;
        int densityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * density);
        displayMetrics.density = density;
        displayMetrics.scaledDensity = scaledDensity;
        displayMetrics.densityDpi = densityDpi;
        DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = density;
        activityDisplayMetrics.scaledDensity = scaledDensity;
        activityDisplayMetrics.densityDpi = densityDpi;
    }

    public static void initScaling(Activity activity, final Application application) {
        DisplayMetrics displayMetrics = application.getResources().getDisplayMetrics();
        // Zero means the base values have not been captured yet. Only the first call records them
        // and registers the callback; later calls reuse the stored values.
        if (baseDensity == 0.0f) {
            baseDensity = displayMetrics.density;
            baseScaledDensity = displayMetrics.scaledDensity;
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration configuration) {
                    // Any configuration change that carries a positive font scale refreshes the
                    // font base, so a new system font size carries into the next applyDensity.
                    if (configuration != null && configuration.fontScale > 0.0f) {
                        DensityScaler.baseScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            });
        }
        applyDensity(displayMetrics, activity);
    }
}
