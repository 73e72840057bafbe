/*
 * Reads and sets the brightness of one activity's window through its layout parameters, without
 * touching the system brightness setting.
 */
package app.torch;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class BrightnessHelper {

    public static void applyAttributes(Window window, WindowManager.LayoutParams layoutParams) {
        window.setAttributes(layoutParams);
    }

    public static float getBrightness(Activity activity) {
        return activity.getWindow().getAttributes().screenBrightness;
    }

    public static void setBrightness(Activity activity, float screenBrightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The value runs from 0 to 1, and a negative value hands control back to the system
        // setting. The change only reaches the window once the attributes are written back through
        // setAttributes.
        attributes.screenBrightness = screenBrightness;
        applyAttributes(window, attributes);
    }
}
