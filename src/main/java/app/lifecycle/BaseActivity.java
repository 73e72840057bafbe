package app.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import app.torch.DensityScaler;

/**
 * Base screen: scales the density, sets getLayoutId()'s layout, then runs initViews,
 * initListeners and initData in that order.
 */
public abstract class BaseActivity extends Activity {

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scaling must be in place before the layout is inflated.
        DensityScaler.initScaling(this, getApplication());
        setContentView(getLayoutId());
        initViews();
        initListeners();
        initData();
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }
}
