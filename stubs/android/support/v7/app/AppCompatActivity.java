// Stand-in for the Android support library's compat activity: a plain platform Activity.
package android.support.v7.app;

import android.app.Activity;

/**
 * Lacks the library's action bar and theme support.
 */
public class AppCompatActivity extends Activity {
}
