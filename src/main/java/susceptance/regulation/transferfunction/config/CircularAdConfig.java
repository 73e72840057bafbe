package susceptance.regulation.transferfunction.config;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import dradavan.directglare.indirectluminaire.powerangle.fluorescentlamp.R;

/**
 * The interstitial ad units by key, shipped in res/values/ads_units.xml as "key=unit id" items.
 */
public class CircularAdConfig {

    /**
     * A new map on every call, so callers may consume it.
     */
    public static Map<String, String> getAdUnitsOrDefault(Context context) {
        Map<String, String> units = new LinkedHashMap<>();
        for (String item : context.getResources().getStringArray(R.array.ad_units)) {
            int i = item.indexOf('=');
            units.put(item.substring(0, i), item.substring(i + 1));
        }
        return units;
    }

    /**
     * Refuses a key that is no longer a configured unit.
     */
    public static void safeCheck(Context context, String key) {
        if (!getAdUnitsOrDefault(context).containsKey(key)) {
            throw new IllegalStateException("Unknown ad unit: " + key);
        }
    }
}
