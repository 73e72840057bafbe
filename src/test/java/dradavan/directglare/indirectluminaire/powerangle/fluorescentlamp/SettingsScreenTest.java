package dradavan.directglare.indirectluminaire.powerangle.fluorescentlamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SettingsScreenTest extends LampTestBase {

    @Test
    public void tapFlipsSettingAndTorchScreenFollows() {
        ischargeLampAct lamp = launch();
        lamp.findViewById(R.id.setting).performClick();
        Intent intent = shadowOf(lamp).getNextStartedActivity();
        assertEquals(PortableLuminai.class.getName(), intent.getComponent().getClassName());
        PortableLuminai settings = Robolectric.buildActivity(PortableLuminai.class, intent).setup().get();
        ViewGroup list = settings.findViewById(R.id.settings_list);
        assertEquals(4, list.getChildCount());
        View row = list.getChildAt(1);
        TextView label = row.findViewById(R.id.label);
        assertEquals("At launch: torch", label.getText().toString());
        row.performClick();
        assertEquals("At launch: white screen", label.getText().toString());
        assertFalse(prefs().getBoolean("flag_led_or_screen", true));
        lamp = launch();
        assertEquals(View.VISIBLE, lamp.findViewById(R.id.white_panel).getVisibility());
        list.getChildAt(1).performClick();
        assertTrue(prefs().getBoolean("flag_led_or_screen", false));
    }
}
