package susceptance.regulation.transferfunction.config;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import dradavan.directglare.indirectluminaire.powerangle.fluorescentlamp.R;

/**
 * The fallback ads' Audience Network placements and obsCount, shipped in
 * res/values/ads_placements.xml.
 */
public class AppConfig {

    /** 1 makes LoaderManager try its native queue first, any other value the interstitial pool. */
    public int obsCount;

    public static AppConfig getInstance(Context context) {
        AppConfig config = new AppConfig();
        config.obsCount = context.getResources().getInteger(R.integer.obs_count);
        return config;
    }

    /** FallbackAdPool's interstitial placements. */
    public static List<String> getCooListOrDefault(Context context) {
        return Arrays.asList(context.getResources().getStringArray(R.array.interstitial_placements));
    }

    /** LoaderManager's native placements. */
    public static List<String> appList(Context context) {
        return Arrays.asList(context.getResources().getStringArray(R.array.native_placements));
    }

    /** Checked before LoaderManager asks FallbackAdPool for an interstitial. */
    public static List<String> accList(Context context) {
        return getCooListOrDefault(context);
    }

    /** Checked before LoaderManager polls its native queue. */
    public static List<String> secondaryList(Context context) {
        return appList(context);
    }
}
