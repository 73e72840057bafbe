package com.facebook.appevents.n;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.appevents.g_2;
import com.facebook.appevents.n.f.f_2;
import com.facebook.j_2;

import java.lang.ref.WeakReference;

public class c_2 {

  /**
   * Wraps the host view's existing touch listener so it can log a codeless event on each
   * ACTION_UP.
   */
  public static class a_2 implements View.OnTouchListener {
    private com.facebook.appevents.n.f.a_2 b;
    private View.OnTouchListener e;
    private WeakReference<View> c;
    private WeakReference<View> d;
    private boolean f = false;

    /**
     * If any argument is null the constructor returns early, leaving f false and no listener to
     * forward to. Callers can check this with a().
     */
    public a_2(com.facebook.appevents.n.f.a_2 mapping, View rootView, View hostView) {

      if (mapping == null || rootView == null || hostView == null) {
        return;
      }

      e = f_2.g(hostView);

      this.b = mapping;
      // Both views are held weakly, so get() may return null by the time an event fires.
      this.c = new WeakReference<>(hostView);
      this.d = new WeakReference<>(rootView);

      f = true;
    }

    private void b() {
      if (b == null) {
        return;
      }

      final String eventName = b.b();
      final Bundle params = b_2.d(
              b,
              d.get(),
              c.get());

      // Converts the string value into a double before the event is logged.
      if (params.containsKey("_valueToSum")) {
        params.putDouble("_valueToSum",
                com.facebook.appevents.o.b_2.f(params.getString("_valueToSum")));
      }
      params.putString("_is_fb_codeless", "1");

      // Logging runs on the executor, not on the touch-handling thread.
      j_2.j().execute(new Runnable() {
        @Override
        public void run() {
          g_2.u(j_2.d()).o(eventName, params);
        }
      });
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
      boolean result = false;
      if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
        b();
      }
      // Returns true only if the wrapped listener consumed the event. Logging alone never consumes
      // it.
      if (e != null &&
              e.onTouch(view, motionEvent)) {
        result = true;
      }

      return result;
    }

    public boolean a() {
      return f;
    }
  }

  public static a_2 a(
          com.facebook.appevents.n.f.a_2 mapping,
          View rootView,
          View hostView) {
    return new a_2(mapping, rootView, hostView);
  }

}
