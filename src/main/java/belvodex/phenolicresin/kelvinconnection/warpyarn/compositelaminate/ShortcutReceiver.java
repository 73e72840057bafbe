/*
 * Broadcast receiver that calls createShortcut for every intent it gets, and createShortcut only
 * writes an error-level log line tagged with the class name.
 */
package belvodex.phenolicresin.kelvinconnection.warpyarn.compositelaminate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ShortcutReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        createShortcut();
    }

    public void createShortcut() {
        Log.e(ShortcutReceiver.class.getName(), "onReceive: Create Shortcut Icon ");
    }
}
