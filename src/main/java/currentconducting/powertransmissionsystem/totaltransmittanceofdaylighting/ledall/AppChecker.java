package currentconducting.powertransmissionsystem.totaltransmittanceofdaylighting.ledall;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import make.mark.holedensity.client.AppExecutor;
import make.mark.holedensity.client.PreferenceHelper;

/**
 * Day counts stored as "day:count", and the checks the ad pools make before serving or showing.
 */
public class AppChecker {

    public static String currentDay() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /**
     * Today's count from a stored "day:count" value; 0 when the value is empty or from another day.
     */
    public static int toCount(String raw) {
        int i = raw == null ? -1 : raw.indexOf(':');
        if (i < 0 || !currentDay().equals(raw.substring(0, i))) {
            return 0;
        }
        return Integer.parseInt(raw.substring(i + 1));
    }

    /** In-app interstitials: a switch stored with PreferenceHelper, on by default. */
    public static boolean isSupported(Context context) {
        return (Boolean) PreferenceHelper.get(context, "adSup", true);
    }

    /** Fallback and out-of-app ads: a switch stored with PreferenceHelper, on by default. */
    public static boolean isEnabled(Context context) {
        return (Boolean) PreferenceHelper.get(context, "adEna", true);
    }

    /** The primary pool can load only with a network. */
    public static boolean isAvailable(Context context) {
        return AppExecutor.isNetworkAvailable(context);
    }
}
