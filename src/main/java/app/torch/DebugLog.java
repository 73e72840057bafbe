/*
 * Writes messages to the error log only while a marker file named .flash exists inside a .flash
 * folder on external storage.
 */
package app.torch;

import android.os.Environment;
import android.util.Log;

import java.io.File;

public class DebugLog {
    private static final String flagPath = Environment.getExternalStorageDirectory() + File.separator + ".flash" + File.separator + ".flash";

    public static void log(String tag, String msg) {
        if (!isEnabled()) {
            return;
        }
        Log.e(tag, msg);
    }

    public static boolean isEnabled() {
        // The file is checked on every call, so creating or deleting it takes effect without a
        // restart.
        return new File(flagPath).exists();
    }
}
