/*
 * Wraps a private SharedPreferences file named "pure" for boolean flags, shared through one lazily
 * created instance.
 */
package app.torch;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {


    static volatile PreferenceStore instance;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public PreferenceStore(Context context) {
        this.prefs = context.getSharedPreferences("pure", Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
    }

    public static PreferenceStore getInstance(Context context) {
        // Double-checked locking with a volatile field creates only one instance. It holds the
        // application context rather than the caller's context.
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null) {
                    instance = new PreferenceStore(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        // Returns false, not defValue, if no preferences object is present.
        return this.prefs != null ? this.prefs.getBoolean(key, defValue) : false;
    }

    public void putBoolean(String key, boolean value) {
        if (this.editor != null) {
            this.editor.putBoolean(key, value);
            // commit writes synchronously on the calling thread, so each put is saved before it
            // returns. The same editor is reused across calls.
            this.editor.commit();
        }
    }
}
