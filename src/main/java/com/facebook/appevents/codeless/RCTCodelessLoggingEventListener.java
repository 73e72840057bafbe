package com.facebook.appevents.codeless;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.appevents.codeless.internal.EventBinding;
import com.facebook.appevents.codeless.internal.ViewHierarchy;
import com.facebook.appevents.internal.AppEventUtility;

import java.lang.ref.WeakReference;

public class RCTCodelessLoggingEventListener {

  /**
   * Wraps the host view's existing touch listener so it can log a codeless event on each
   * ACTION_UP.
   */
  public static class AutoLoggingOnTouchListener implements View.OnTouchListener {
    private EventBinding mapping;
    private View.OnTouchListener existingOnTouchListener;
    private WeakReference<View> hostView;
    private WeakReference<View> rootView;
    private boolean supportCodelessLogging = false;

    /**
     * If any argument is null the constructor returns early, leaving supportCodelessLogging false
     * and no listener to forward to. Callers can check this with getSupportCodelessLogging().
     */
    public AutoLoggingOnTouchListener(EventBinding mapping, View rootView, View hostView) {

      if (mapping == null || rootView == null || hostView == null) {
        return;
      }

      existingOnTouchListener = ViewHierarchy.getExistingOnTouchListener(hostView);

      this.mapping = mapping;
      // Both views are held weakly, so get() may return null by the time an event fires.
      this.hostView = new WeakReference<>(hostView);
      this.rootView = new WeakReference<>(rootView);

      supportCodelessLogging = true;
    }

    private void logEvent() {
      if (mapping == null) {
        return;
      }

      final String eventName = mapping.getEventName();
      final Bundle params = CodelessMatcher.getParameters(
              mapping,
              rootView.get(),
              hostView.get());

      // Converts the string value into a double before the event is logged.
      if (params.containsKey("_valueToSum")) {
        params.putDouble("_valueToSum",
                AppEventUtility.normalizePrice(params.getString("_valueToSum")));
      }
      params.putString("_is_fb_codeless", "1");

      // Logging runs on the executor, not on the touch-handling thread.
      FacebookSdk.getExecutor().execute(new Runnable() {
        @Override
        public void run() {
          AppEventsLogger.newLogger(FacebookSdk.getApplicationContext()).logEvent(eventName, params);
        }
      });
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
      boolean result = false;
      if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
        logEvent();
      }
      // Returns true only if the wrapped listener consumed the event. Logging alone never consumes
      // it.
      if (existingOnTouchListener != null &&
              existingOnTouchListener.onTouch(view, motionEvent)) {
        result = true;
      }

      return result;
    }

    public boolean getSupportCodelessLogging() {
      return supportCodelessLogging;
    }
  }

  public static AutoLoggingOnTouchListener getOnTouchListener(
          EventBinding mapping,
          View rootView,
          View hostView) {
    return new AutoLoggingOnTouchListener(mapping, rootView, hostView);
  }

}
