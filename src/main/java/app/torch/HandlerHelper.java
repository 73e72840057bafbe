/*
 * Gives the flash code two places to run work: one background thread for camera calls, and a
 * main-looper handler that passes each message to a single registered MessageHandler. The send
 * helpers post empty messages that carry only a what code, and cancel drops whatever is still
 * pending.
 */
package app.torch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import valvoria.highside.node.helper.MessageHandler;

public class HandlerHelper {
    /**
     * Holds only one callback, so each registration replaces the previous one.
     */
    public static MessageHandler callback;
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void setCallback(MessageHandler handlerCallback) {
        callback = handlerCallback;
    }

    public static void registerCallback(MessageHandler handlerCallback) {
        setCallback(handlerCallback);
    }

    public static void runInBackground(Runnable runnable) {
        // One shared thread runs the tasks one at a time, in the order they were given.
        executor.execute(runnable);
    }

    public static class MainHandler {
        private static Handler handler = new Handler(Looper.getMainLooper()) {
            public void dispatch(Message message) {
                HandlerHelper.callback.handle(message);
            }

            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                // Messages that arrive while no callback is registered are dropped.
                if (HandlerHelper.callback != null) {
                    dispatch(message);
                }
            }
        };

        public static void cancel(Object object) {
            // Passing null to removeCallbacksAndMessages removes every pending message and
            // runnable on this handler, not just one group.
            removeCallbacks(object);
        }

        public static void removeCallbacks(Object object) {
            handler.removeCallbacksAndMessages(object);
        }

        public static void sendMessage(int what) {
            handler.sendEmptyMessage(what);
        }

        public static void postMessageDelayed(int what, long delayMillis) {
            // The delay counts from the moment of posting, measured on the uptime clock.
            sendMessageDelayed(what, delayMillis);
        }

        public static void sendMessageDelayed(int what, long delayMillis) {
            handler.sendEmptyMessageDelayed(what, delayMillis);
        }
    }
}
