package com.facebook.appevents.codeless;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.appevents.codeless.internal.EventBinding;

import java.util.Collections;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CodelessTouchTest {

    @Test
    public void touchUpLogsMappedEventAndRunsOwnListener() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout root = new LinearLayout(context);
        TextView price = new TextView(context);
        price.setId(7);
        price.setText("$1,234.50");
        Button host = new Button(context);
        root.addView(price);
        root.addView(host);
        final boolean[] ownRan = {false};
        host.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                ownRan[0] = true;
                return false;
            }
        });
        host.setOnTouchListener(RCTCodelessLoggingEventListener.getOnTouchListener(new EventBinding("buy",
                Collections.singletonMap("_valueToSum", 7)), root, host));

        host.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        FutureTask<Void> done = new FutureTask<>(new Runnable() {
            @Override
            public void run() {
            }
        }, null);
        FacebookSdk.getExecutor().execute(done);
        done.get();

        assertTrue(ownRan[0]);
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            logged |= item.msg.contains("'buy'") && item.msg.contains("_is_fb_codeless=1")
                    && item.msg.contains("_valueToSum=1234.5");
        }
        assertTrue(logged);
    }
}
