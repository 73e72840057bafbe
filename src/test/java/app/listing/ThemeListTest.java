package app.listing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import dradavan.directglare.indirectluminaire.powerangle.fluorescentlamp.R;
import dradavan.directglare.indirectluminaire.powerangle.fluorescentlamp.orMisPickskActi;
import dradavan.directglare.indirectluminaire.powerangle.fluorescentlamp.ssureSodiumVapo;
import java.util.ArrayList;
import java.util.List;
import jittery.astageresina.motherboard.sunshineduration.MenuItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ThemeListTest {

    @Test
    public void themeListShowsTenRowsAndOpensPicker() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("diffusionpmode", 0).edit().putBoolean("ricWirePowerCor", true).commit();
        ssureSodiumVapo activity = Robolectric.buildActivity(ssureSodiumVapo.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, app.getSharedPreferences("diffusionpmode", 0).getBoolean("ricWirePowerCor", true));

        RecyclerView list = activity.findViewById(R.id.recyclerview);
        String[] labels = activity.getResources().getStringArray(R.array.pattern_label);
        int[] icons = {R.drawable.__picker_e80b, R.drawable.colormaster_eee9, R.drawable.colormaster_eea5,
                R.drawable.colormaster_ee68, R.drawable.colormaster_eee0, R.drawable.colormaster_ee57,
                R.drawable.colormaster_eee1, R.drawable.colormaster_eea7, R.drawable.colormaster_eee2,
                R.drawable.colormaster_eea8};
        assertEquals(10, list.getChildCount());
        for (int i = 0; i < 10; i++) {
            ImageView icon = list.getChildAt(i).findViewById(R.id.imageView);
            TextView label = list.getChildAt(i).findViewById(R.id.txtTitle);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            assertEquals(labels[i], label.getText().toString());
            assertEquals(255, Color.alpha(label.getCurrentTextColor()));
        }
        list.getChildAt(3).performClick();
        assertEquals(orMisPickskActi.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyTitleClearsOldText() {
        Context app = RuntimeEnvironment.getApplication();
        List<MenuItem> items = new ArrayList<>();
        MenuItem item = new MenuItem();
        item.setLabel("Neon");
        items.add(item);
        MenuAdapter adapter = new MenuAdapter(app, items);
        MenuAdapter.MenuViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(holder, 0);
        item.setLabel("");
        adapter.onBindViewHolder(holder, 0);
        assertEquals("", holder.label.getText().toString());
    }
}
