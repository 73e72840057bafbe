package dradavan.directglare.indirectluminaire.powerangle.fluorescentlamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.ads.interstitial.InterstitialAdController;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import currentconducting.powertransmissionsystem.totaltransmittanceofdaylighting.ledall.AppChecker;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import make.mark.holedensity.client.PreferenceHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import separatedtime.ciestandardclearskycie.generatortriping.compat.AdPool;
import separatedtime.ciestandardclearskycie.generatortriping.compat.ResultCallback;
import separatedtime.ciestandardclearskycie.generatortriping.compat.ResultListener;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class InterstitialAdTest extends LampTestBase {
    final StringBuilder events = new StringBuilder();
    final ResultCallback cb = new ResultCallback() {
        public void onLoaded(ResultListener l) { events.append("L"); }
        public void onFailed() { events.append("C"); }
        public void onCancelled() { events.append("X"); }
        public void onError(int code) { events.append("E").append(code); }
        public void onStart() { events.append("S"); }
    };

    static void idle(long minutes) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes));
    }

    @Test
    public void torchOnShowsInterstitialOnceADay() throws Exception {
        ischargeLampAct act = launch();
        idle(0);
        act.randomThreshold = 100;
        // the torch came on at launch: off, then on again
        act.findViewById(R.id.flashButton).performClick();
        waitFor(() -> !torch());
        act.findViewById(R.id.flashButton).performClick();
        assertTrue(torch());
        idle(0);
        assertEquals(AppChecker.currentDay() + ":1", PreferenceHelper.get(app, "dowOpeMod", ""));
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "crossoverKeyBun".equals(i.getAction())));

        assertNull(AdPool.getInstance(app).requestAd(cb));
        assertEquals("E0", events.toString());
    }

    @Test
    public void poolRules() throws Exception {
        AdPool pool = AdPool.getInstance(app);
        // yesterday's shows don't count against today's cap
        PreferenceHelper.put(app, "dowOpeMod", "20000101:5");
        idle(0);
        // a pooled ad older than 30 minutes is dropped and a fresh load starts for the caller
        assertEquals(1, pool().size());
        field(InterstitialAdController.class, "lastShownTime").setLong(pool().get(0), 0);
        assertNull(pool.requestAd(cb));
        idle(0);
        assertEquals("L", events.toString());

        // a failed load reports its code
        InterstitialAdController bad = new InterstitialAdController(app, "", "main");
        bad.onResult(cb);
        bad.initAd();
        idle(0);
        assertEquals("LE1", events.toString());

        // a click counts under "log" only in display mode 1
        InterstitialAdController c = (InterstitialAdController) pool.requestAd(cb);
        AdListener listener = (AdListener) field(InterstitialAd.class, "listener")
                .get(field(InterstitialAdController.class, "interstitialAd").get(c));
        listener.onAdClicked();
        assertEquals("", PreferenceHelper.get(app, "log", ""));
        c.onProgress(1);
        listener.onAdClicked();
        assertEquals(AppChecker.currentDay() + ":1", PreferenceHelper.get(app, "log", ""));
    }

    static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    static List<?> pool() throws Exception {
        return (List<?>) field(AdPool.class, "pool").get(null);
    }
}
