package dradavan.directglare.indirectluminaire.powerangle.fluorescentlamp;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.lifecycle.BaseActivity;
import app.listener.ItemClickListener;
import app.listing.ItemAdapter;
import app.torch.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

import jittery.astageresina.motherboard.sunshineduration.ListItem;

/**
 * Settings screen: one row per setting the app reads; a tap flips it.
 */
public class PortableLuminai extends BaseActivity {

    /**
     * The keys with the defaults their readers give, in row order.
     */
    private String[] keys = {"flag_launch_off", "flag_led_or_screen", "flag_sound_off", "flag_back_light_off"};
    private boolean[] defaults = {true, true, false, true};

    private List<ListItem> items = new ArrayList<>();
    private ItemAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.portable_luminai;
    }

    @Override
    protected void initViews() {
        super.initViews();
        RecyclerView list = findViewById(R.id.settings_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ItemAdapter(this, items);
        list.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        adapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                PreferenceStore store = PreferenceStore.getInstance(PortableLuminai.this);
                store.putBoolean(keys[position], !store.getBoolean(keys[position], defaults[position]));
                loadItems();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        loadItems();
    }

    /**
     * Rebuilds the rows so each icon and title shows its setting's current state.
     */
    private void loadItems() {
        PreferenceStore store = PreferenceStore.getInstance(this);
        String[] on = getResources().getStringArray(R.array.settings_on);
        String[] off = getResources().getStringArray(R.array.settings_off);
        items.clear();
        for (int i = 0; i < keys.length; i++) {
            boolean value = store.getBoolean(keys[i], defaults[i]);
            items.add(new ListItem(value ? R.drawable.setting_on : R.drawable.setting_off, value ? on[i] : off[i]));
        }
        adapter.notifyDataSetChanged();
    }
}
