/*
 * Receives broadcasts but acts only when the static enabled flag is true, and even then it calls
 * toggle, whose body is empty.
 */
package from.directionallighting.radiantflux.thermosettingresin.switched;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StubReceiver extends BroadcastReceiver {
	
	/**
	 * Defaults to false, and nothing in this class sets it.
	 */
	static boolean enabled;

	private boolean isEnabled() {
		return enabled;
	}

	public static void toggle(String[] args) {
	}

	public StubReceiver() {
		super();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!isEnabled())
			return;
		toggle(null);
	}
}
