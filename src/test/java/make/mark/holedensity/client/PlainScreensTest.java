package make.mark.holedensity.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;
import analytics.events.AnalyticsHelper;
import belvodex.phenolicresin.kelvinconnection.warpyarn.compositelaminate.NoLoadLossActiv;
import belvodex.phenolicresin.kelvinconnection.warpyarn.compositelaminate.ShortcutReceiver;
import belvodex.phenolicresin.kelvinconnection.warpyarn.compositelaminate.alAnglegActivit;
import belvodex.phenolicresin.kelvinconnection.warpyarn.compositelaminate.ownwardFluxnAct;
import dradavan.directglare.indirectluminaire.powerangle.fluorescentlamp.R;
import dradavan.directglare.indirectluminaire.powerangle.fluorescentlamp.orMisPickskActi;
import from.directionallighting.radiantflux.thermosettingresin.switched.StubReceiver;
import from.directionallighting.radiantflux.thermosettingresin.switched.WeekdayActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import privemex.floodlightlamp.thread.andescentLightB;
import privemex.floodlightlamp.thread.reLourverActivi;
import valvoria.highside.node.helper.udoColorLEDPane;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PlainScreensTest {

    @Test
    public void plainScreensOpenWithTheirLayout() {
        Class<?>[] screens = {NoLoadLossActiv.class, alAnglegActivit.class, ownwardFluxnAct.class,
                andescentLightB.class, reLourverActivi.class, edInTheElectric.class, PlasticFittingC.class,
                rLumenMethodsAc.class, wareFittingActi.class, orMisPickskActi.class, WeekdayActivity.class};
        for (Class<?> screen : screens) {
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            assertEquals(screen.getName(), 1, content.getChildCount());
            if (screen != WeekdayActivity.class) {
                assertNotNull(screen.getName(), activity.findViewById(R.id.plain_root));
            }
        }
    }

    @Test
    public void receiversAndAnalyticsLog() {
        Context app = RuntimeEnvironment.getApplication();
        new StubReceiver().onReceive(app, new Intent());
        new udoColorLEDPane().onReceive(app, new Intent());
        new ShortcutReceiver().onReceive(app, new Intent());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(ShortcutReceiver.class.getName());
        assertEquals(1, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        assertEquals("onReceive: Create Shortcut Icon ", logs.get(0).msg);

        AnalyticsHelper.logEvent(app, "20081");
        assertTrue(ShadowLog.getLogsForTag("FA").toString().contains("glaCss_20081"));
        assertTrue(ShadowLog.getLogsForTag("AppEvents").toString().contains("'20081'"));
    }
}
