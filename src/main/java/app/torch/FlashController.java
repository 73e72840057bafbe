/*
 * Drives the camera flash either as a steady torch or as a repeating three-short, three-long,
 * three-short blink cycle. On API 23 and above it uses CameraManager.setTorchMode; below that it
 * uses the legacy Camera's flash mode and preview. scheduleSosPattern posts timed on/off messages
 * to the main thread, and the registered handler turns each one into a light change only while
 * state is 1. Switching off, and switching on below API 23, run on HandlerHelper's single
 * background thread, so queued open and close tasks run in order. The FlashCallback hears onOn and
 * onOff only while state is 0, that is, during plain torch use.
 */
package app.torch;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Message;

import app.lifecycle.ForegroundTrackingApplication;

import valvoria.highside.node.helper.MessageHandler;

public class FlashController {

    /**
     * Created eagerly. Its constructor registers handlerCallback, and HandlerHelper holds only one
     * callback, so this handler stays active unless something else registers in its place.
     */
    private static final FlashController INSTANCE = new FlashController();
    private static final String TAG = FlashController.class.getName();
    /**
     * CameraManager for API Level 23+
     */
    private CameraManager cameraManager = null;

    /**
     * Used only below API 23. ensureCamera opens it lazily, and shutdown releases it and clears
     * the reference.
     */
    private Camera camera;
    private Camera.Parameters cameraParameters;

    /**
     * stopSos sets this so that an OpenTask still waiting in the queue does not light the flash
     * after SOS has stopped. CloseTask clears it when it finishes.
     */
    private boolean closing = false;

    private FlashCallback callback;

    /**
     * 0 means plain torch or idle, and 1 means the blink cycle is running. Callbacks fire only in
     * state 0.
     */
    public int state = 0;
    private MessageHandler handlerCallback = new MessageHandler() {

        @Override
        public void handle(Message message) {
            // Codes 101 (on) and 102 (off) act only in state 1, so blink messages still pending
            // after a stop are ignored. Code 103 switches off in any state.
            switch (message.what) {
                case 101:
                    if (state == 1) {
                        onSwitchOn();
                        return;
                    }

                    break;
                case 102:
                    if (state == 1) {
                        onSwitchOff();
                        return;
                    }

                    break;
                case 103:
                    onSwitchOff();
                    break;
                case 104:
                    // Code 104 calls prepare whatever the state, so the cycle re-posts itself
                    // every 12652 ms until MainHandler.cancel clears the pending messages.
                    prepare();
            }

        }
    };
    public void initSos() {
        // If ensureCamera throws, for example because Camera.open fails, the exception is printed
        // and no pattern is scheduled.
        try {
            ensureCamera();
            scheduleSosPattern();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private OpenTask openTask = new OpenTask();
    private CloseTask closeTask = new CloseTask();

    private FlashController() {
        HandlerHelper.registerCallback(handlerCallback);
    }

    public static FlashController getInstance() {
        return INSTANCE;
    }

    public void resume() {
        prepare();
    }

    public void onStop() {
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void onSwitchOff() {
        DebugLog.log(TAG, "switch_sound \u5173\u5173\u5173");
        turnOff();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void onSwitchOn() {
        DebugLog.log(TAG, "switch_sound \u5f00\u5f00\u5f00");
        // On API 23 and above the torch is switched on immediately on the calling thread; below
        // that an OpenTask is queued.
        if (isTorchApiSupported()) {
            try {
                turnOnTorch();
                return;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The finally block also runs after the return. It reports only in state 0, so
                // blinks during the cycle produce no callbacks.
                if (state == 0 && callback != null) {
                    callback.onOn();
                }
            }
        } else {
            HandlerHelper.runInBackground(openTask);
        }
    }

    /**
     * 停止手电
     */
    public void shutdown() {
        // Only the legacy path ever sets camera, so on API 23 and above this does nothing.
        // Otherwise it drops every pending message and clears the reference, so the next
        // ensureCamera opens the camera again.
        if (camera != null) {
            state = 0;
            HandlerHelper.MainHandler.cancel(null);
            onStop();
            camera.release();
            releaseCamera();
        }
    }

    public void turnOff() {
        // Both branches do their camera work on the background thread, so turnOff returns at once.
        if (isTorchApiSupported()) {
            HandlerHelper.runInBackground(new Runnable() {
                @Override
                public void run() {
                    try {
                        ensureCamera();
                        if (cameraManager != null) {
                            cameraManager.setTorchMode("0", false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (state == 0 && callback != null) {
                            callback.onOff();
                        }
                    }
                }
            });
        } else {
            // Runs on the background thread after any OpenTask queued before it, as the API 23+
            // branch does.
            HandlerHelper.runInBackground(closeTask);
        }
    }

    public void addCallback(FlashCallback callback) {
        setCallback(callback);
    }

    class CloseTask implements Runnable {

        public CloseTask() {
        }

        /**
         * In state 1 the legacy camera stays open between blinks and only its preview stops. In
         * state 0 a close also releases the camera.
         */
        public void shutdownIfIdle() {
            if (state == 0) {
                shutdown();
            }
        }

        @Override
        public void run() {
            try {
                if (camera != null) {
                    // The parameters are read fresh from the camera, changed, and written back.
                    // The cameraParameters field only holds that working copy.
                    cameraParameters = camera.getParameters();
                    setFlashOff();
                    camera.setParameters(cameraParameters);
                    camera.stopPreview();
                }
                DebugLog.log(TAG, "----- close flash lisght");
                shutdownIfIdle();
                return;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // This is cleared even when closing fails, so later OpenTasks can run again.
                closing = false;
                if (state == 0 && callback != null) {
                    callback.onOff();
                }
            }
        }

        public void setFlashOff() {
            cameraParameters.setFlashMode("off");
        }
    }

    class OpenTask implements Runnable {

        public OpenTask() {

        }

        @Override
        public void run() {
            try {
                ensureCamera();
                // The light is not switched on while a stop is pending, or when the camera could
                // not be opened.
                if (camera != null && !closing) {
                    cameraParameters = camera.getParameters();
                    cameraParameters.setFlashMode("torch");
                    camera.setParameters(cameraParameters);
                    // For one device model, matched through Build.MODEL, a new SurfaceTexture is
                    // given as the preview target before the preview starts.
                    if ("Nexus 5".equals(Build.MODEL)) {
                        camera.setPreviewTexture(new SurfaceTexture(0));
                    }
                    startPreview();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // onOn is reported after every attempt made in state 0, including attempts that
                // were skipped or failed.
                if (state == 0 && callback != null) {
                    callback.onOn();
                }
            }
        }

        public void startPreview() {
            camera.startPreview();
            DebugLog.log(TAG, "----- open flash lisght");
        }
    }

    /**
     * There is a single listener slot: addCallback and setCallback both replace the previous
     * callback.
     */
    public interface FlashCallback {
        void onOn();

        void onOff();
    }

    public void prepare() {
        initSos();
    }

    public void scheduleSosPattern() {
        // Timings in ms: three 446 ms flashes with 446 ms gaps (0 to 2230), three 1160 ms flashes
        // with 1160 ms gaps (2676 to 8476), and three 446 ms flashes again (8922 to 11152). After
        // 1500 ms of darkness, code 104 at 12652 starts the cycle over.
        HandlerHelper.MainHandler.sendMessage(101);
        HandlerHelper.MainHandler.postMessageDelayed(102, 446);
        HandlerHelper.MainHandler.postMessageDelayed(101, 892);
        HandlerHelper.MainHandler.postMessageDelayed(102, 1338);
        HandlerHelper.MainHandler.postMessageDelayed(101, 1784);
        HandlerHelper.MainHandler.postMessageDelayed(102, 2230);
        HandlerHelper.MainHandler.postMessageDelayed(101, 2676);
        HandlerHelper.MainHandler.postMessageDelayed(102, 3836);
        HandlerHelper.MainHandler.postMessageDelayed(101, 4996);
        HandlerHelper.MainHandler.postMessageDelayed(102, 6156);
        HandlerHelper.MainHandler.postMessageDelayed(101, 7316);
        HandlerHelper.MainHandler.postMessageDelayed(102, 8476);
        HandlerHelper.MainHandler.postMessageDelayed(101, 8922);
        HandlerHelper.MainHandler.postMessageDelayed(102, 9368);
        HandlerHelper.MainHandler.postMessageDelayed(101, 9814);
        HandlerHelper.MainHandler.postMessageDelayed(102, 10260);
        HandlerHelper.MainHandler.postMessageDelayed(101, 10706);
        HandlerHelper.MainHandler.postMessageDelayed(102, 11152);
        HandlerHelper.MainHandler.postMessageDelayed(104, 12652);
    }

    public void resetState() {
        state = 0;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    void ensureCamera() {
        if (isTorchApiSupported()) {
            initCameraManager();
        } else if (camera == null) {
            camera = Camera.open();
        }
    }

    public boolean isTorchApiSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public void initCameraManager() {
        if (cameraManager == null) {
            // Fetched from the application instance and cached, so it is looked up only once.
            cameraManager = (CameraManager) ForegroundTrackingApplication.getInstance()
                    .getSystemService(Context.CAMERA_SERVICE);
        }
    }

    public void releaseCamera() {
        // This only drops the reference; shutdown calls camera.release() just before it.
        camera = null;
        DebugLog.log(TAG, "----- relase flash lisght");
    }

    public void setCallback(FlashCallback callback) {
        this.callback = callback;
    }

    public void startFlash() {
        // Reset before the torch call so that the finally block fires onOn, and a running SOS
        // pattern is dropped with its restart.
        state = 0;
        HandlerHelper.MainHandler.cancel(null);
        DebugLog.log(TAG, "switch_sound \u5f00\u5f00\u5f00");
        if (isTorchApiSupported()) {
            try {
                ensureCamera();
                if (cameraManager != null) {
                    cameraManager.setTorchMode("0", true);
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (state == 0 && callback != null) {
                    callback.onOn();
                }
            }
        } else {
            // Below API 23, onOn comes later, from OpenTask's finally block on the background
            // thread.
            HandlerHelper.runInBackground(openTask);
        }

    }

    /**
     * 打开SOS
     */
    public void startSos() {
        // State is set before resume so that the first code 101, which is sent without delay,
        // already switches the light on.
        state = 1;
        resume();
    }

    /**
     * This runs on the caller's thread, and setTorchMode can throw CameraAccessException.
     */
    public void turnOnTorch() throws CameraAccessException {
        ensureCamera();
        if (cameraManager != null) {
            cameraManager.setTorchMode("0", true);
        }

    }
    /*
     关闭SOS
     */

    public void stopSos() {
        // If the cycle was running, this drops the pending blinks, marks closing and returns state
        // to 0, which also lets the switch-off below report onOff. The light is switched off in
        // either case.
        if (state == 1) {
            HandlerHelper.MainHandler.cancel(null);
            closing = true;
            DebugLog.log(TAG, "SOS\u5173\u95ed");
            resetState();
        }
        DebugLog.log(TAG, "switch_sound \u5173\u5173\u5173");
        if (isTorchApiSupported()) {
            HandlerHelper.runInBackground(new Runnable() {
                @Override
                public void run() {
                    try {
                        ensureCamera();
                        if (cameraManager != null) {
                            cameraManager.setTorchMode("0", false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (state == 0 && callback != null) {
                            callback.onOff();
                        }
                    }

                }
            });
        } else {
            HandlerHelper.runInBackground(closeTask);
        }
    }
}
