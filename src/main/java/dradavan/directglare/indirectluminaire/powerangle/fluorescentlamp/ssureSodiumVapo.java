/*
 * Shows a vertical list of ten icon-and-label entries. onCreate resets a boolean preference and
 * attaches a MenuAdapter to the RecyclerView over a list kept in a field. It fills that list by
 * pairing each icon resource with the label at the same index in a string array, then refreshes
 * the adapter.
 */
package dradavan.directglare.indirectluminaire.powerangle.fluorescentlamp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.listing.MenuAdapter;

import java.util.ArrayList;
import java.util.List;

import jittery.astageresina.motherboard.sunshineduration.MenuItem;

public class ssureSodiumVapo extends AppCompatActivity {

    private MenuAdapter themeAdapter;
    private List<MenuItem> themeItems = new ArrayList<>();
    /**
     * Order fixes each entry's position: icon i is paired with label i of pattern_label.
     */
    private int[] themeIconRes = {
            R.drawable.__picker_e80b,
            R.drawable.colormaster_eee9,
            R.drawable.colormaster_eea5,
            R.drawable.colormaster_ee68,
            R.drawable.colormaster_eee0,
            R.drawable.colormaster_ee57,
            R.drawable.colormaster_eee1,
            R.drawable.colormaster_eea7,
            R.drawable.colormaster_eee2,
            R.drawable.colormaster_eea8,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.statusbar_navigationoff_potrart);

        // The application context stored statically is used only for the preferences; the views
        // and the adapter use this activity.
        final Context context = ghCompositeLami.getAppContext();
        populateThemes(context);
    }

    public void populateThemes(Context context) {

        final SharedPreferences preferences=context.getSharedPreferences("diffusionpmode",MODE_PRIVATE);//存入数据
        SharedPreferences.Editor editor=preferences.edit();
        editor.putBoolean("ricWirePowerCor",false);
        // commit writes synchronously, and the flag is reset to false each time this screen is
        // created.
        editor.commit();


        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list is filled only after the adapter is created, and refresh is called once after
        // all entries are added.
        themeAdapter = new MenuAdapter(ssureSodiumVapo.this, themeItems);
        recyclerView.setAdapter(themeAdapter);

        String[] labels = getResources().getStringArray(R.array.pattern_label);
        // The loop bound comes from the icons, so a label array shorter than ten would throw
        // ArrayIndexOutOfBoundsException partway through.
        for (int i = 0; i < themeIconRes.length; i++) {
            MenuItem menuItem = new MenuItem();
            menuItem.setIcon(themeIconRes[i]);
            menuItem.setLabel(labels[i]);
            themeItems.add(menuItem);
        }
        themeAdapter.refresh();
    }
}
