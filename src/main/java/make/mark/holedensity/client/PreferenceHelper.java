/*
 * Reads and writes single values in the private shared-preferences file "rel", choosing the typed
 * getter or setter from the runtime class of the value passed in. get chooses the type from the
 * default value, so the default must match the type the key was stored with. put stores toString()
 * for any other type and writes synchronously with commit.
 */
package make.mark.holedensity.client;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {


    public static Object get(Context context, String key, Object defaultValue) {
        final SharedPreferences preferences = context.getSharedPreferences("rel", Context.MODE_PRIVATE);
        if (defaultValue instanceof String)
            return preferences.getString(key, (String) defaultValue);
        else if (defaultValue instanceof Integer)
            return preferences.getInt(key, (int) defaultValue);
        else if (defaultValue instanceof Boolean)
            return preferences.getBoolean(key, (boolean) defaultValue);
        else if (defaultValue instanceof Float)
            return preferences.getFloat(key, (float) defaultValue);
        else if (defaultValue instanceof Long)
            return preferences.getLong(key, (long) defaultValue);
        // A null default, or a type with no branch such as Double, returns null instead of a
        // stored value.
        return null;
    }

    public static void put(Context context, String key, Object value) {
        final SharedPreferences preferences = context.getSharedPreferences("rel", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (int) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (long) value);
        } else {
            // A null value ends up in this branch, and calling toString on it throws
            // NullPointerException.
            editor.putString(key, value.toString());
        }
        editor.commit();
    }

}
