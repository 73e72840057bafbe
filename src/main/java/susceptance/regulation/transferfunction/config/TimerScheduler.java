package susceptance.regulation.transferfunction.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import separatedtime.ciestandardclearskycie.generatortriping.compat.AdLoader;

/**
 * Asks AdLoader for one out-of-app ad every 30 minutes.
 */
public class TimerScheduler {

    private static final int TICK = 1;
    private static final long PERIOD = TimeUnit.MINUTES.toMillis(30);
    private static Context appContext;

    private static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            new AdLoader(appContext).startFetch("timer");
            sendEmptyMessageDelayed(TICK, PERIOD);
        }
    };

    /**
     * Starts the timer unless it is already running.
     */
    public static void startTimer(Context context) {
        appContext = context.getApplicationContext();
        if (!handler.hasMessages(TICK)) {
            handler.sendEmptyMessageDelayed(TICK, PERIOD);
        }
    }
}
