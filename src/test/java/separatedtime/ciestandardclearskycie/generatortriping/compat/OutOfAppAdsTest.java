package separatedtime.ciestandardclearskycie.generatortriping.compat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import currentconducting.powertransmissionsystem.totaltransmittanceofdaylighting.ledall.*;
import dradavan.directglare.indirectluminaire.powerangle.fluorescentlamp.R;
import make.mark.holedensity.client.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class OutOfAppAdsTest {

    Application app = RuntimeEnvironment.getApplication();
    String today = AppChecker.currentDay();
    int finished;

    void fetch() {
        new AdLoader(app).withListener(() -> finished++).startFetch("t");
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    Intent next(Class<?> screen) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    int count(String key) {
        return AppChecker.toCount((String) PreferenceHelper.get(app, key, ""));
    }

    @Test
    public void timerTickShowsAnAdInDisplayModeOne() {
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        Intent intent = next(LargeAdActivity.class);
        assertTrue(Robolectric.buildActivity(LargeAdActivity.class, intent).setup().get().isFinishing());
        assertEquals(1, count("dowOpeMod"));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("glaCss_3264")));
    }

    @Test
    public void fallbackServesWhilePrimaryIsCapped() {
        PreferenceHelper.put(app, "dowOpeMod", today + ":1");
        fetch();
        idle();
        Robolectric.buildActivity(OpenCapActivity.class, next(OpenCapActivity.class)).setup();
        assertEquals(1, ShadowLog.getLogsForTag("AudienceNetwork").size());

        // Spent primary and interstitial pools leave the queued native ads.
        AdPool.pool.clear();
        FallbackAdPool.pool.clear();
        fetch();
        WholeAdActivity screen = Robolectric.buildActivity(WholeAdActivity.class, next(WholeAdActivity.class)).setup().get();
        TextView text = screen.findViewById(R.id.whole_ad_text);
        assertTrue(text.getText().toString().startsWith("YOUR_NATIVE_PLACEMENT"));
        text.performClick();
        assertEquals(1, count("fdayClk"));
        screen.findViewById(R.id.whole_ad_close).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(2, finished);

        PreferenceHelper.put(app, "fclk", 1);
        final int[] error = {-1};
        assertNull(LoaderManager.getInstance(app).requestLoad(new ResultCallback() {
            public void onLoaded(ResultListener l) { }
            public void onFailed() { }
            public void onCancelled() { }
            public void onError(int code) { error[0] = code; }
            public void onStart() { }
        }));
        assertEquals(0, error[0]);
    }

    @Test
    public void bothCappedFinishesOnceLarGoesFallbackFirstStaleIsDropped() {
        PreferenceHelper.put(app, "dowOpeMod", today + ":1");
        PreferenceHelper.put(app, "fdayClk", today + ":3");
        fetch();
        assertEquals(1, finished);
        PreferenceHelper.put(app, "pulHea", "lar"); // the fallback errors first, then the primary
        fetch();
        idle();
        assertEquals(2, finished);
        assertNull(shadowOf(app).getNextStartedActivity());

        PreferenceHelper.put(app, "dowOpeMod", "");
        PreferenceHelper.put(app, "fdayClk", "");
        fetch();
        next(OpenCapActivity.class);

        LoaderManager manager = LoaderManager.getInstance(app);
        assertFalse(manager.isAdapterExhausted());
        ShadowSystemClock.advanceBy(Duration.ofMinutes(31));
        assertTrue(manager.isAdapterExhausted());
    }
}
