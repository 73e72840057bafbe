package indirectlighting.indirectflux;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import currentconducting.powertransmissionsystem.totaltransmittanceofdaylighting.ledall.CacheManager;

/**
 * Refills the ad pools every 15 minutes, well within the 30 minutes after which pooled ads go
 * stale.
 */
public class SyncScheduler {

    private static final int SYNC = 1;
    private static final long PERIOD = TimeUnit.MINUTES.toMillis(15);
    private static Context appContext;

    private static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            CacheManager.getInstance(appContext).start(appContext);
            sendEmptyMessageDelayed(SYNC, PERIOD);
        }
    };

    /**
     * Schedules the refill unless it is already scheduled.
     */
    public static void ensureSync(Context context) {
        appContext = context.getApplicationContext();
        if (!handler.hasMessages(SYNC)) {
            handler.sendEmptyMessageDelayed(SYNC, PERIOD);
        }
    }
}
