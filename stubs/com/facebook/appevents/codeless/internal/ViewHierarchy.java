// Stand-in for the Facebook SDK's codeless ViewHierarchy: the touch listener a view has now.
package com.facebook.appevents.codeless.internal;

import android.view.View;

import java.lang.reflect.Field;

public class ViewHierarchy {

    /** Reads View.mListenerInfo.mOnTouchListener, as the SDK does; null when there is none. */
    public static View.OnTouchListener getExistingOnTouchListener(View view) {
        try {
            Field info = View.class.getDeclaredField("mListenerInfo");
            info.setAccessible(true);
            Object listeners = info.get(view);
            if (listeners == null) {
                return null;
            }
            Field touch = listeners.getClass().getDeclaredField("mOnTouchListener");
            touch.setAccessible(true);
            return (View.OnTouchListener) touch.get(listeners);
        } catch (Exception e) {
            return null;
        }
    }
}
