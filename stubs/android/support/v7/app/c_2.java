// Stand-in for the Android support library's compat activity (AppCompatActivity): a plain platform Activity.
package android.support.v7.app;

import android.app.Activity;

public class c_2 extends Activity {
}
