package dradavan.directglare.indirectluminaire.powerangle.fluorescentlamp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.Looper;

import app.torch.PreferenceStore;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

/** Camera "0" present and allowed. */
public abstract class LampTestBase {
    Application app;
    CameraManager camera;

    @Before
    public void setUpLamp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        camera = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(camera).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        camera.setTorchMode("0", false);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    PreferenceStore prefs() {
        return PreferenceStore.getInstance(app);
    }

    boolean torch() {
        return shadowOf(camera).getTorchMode("0");
    }

    ischargeLampAct launch() {
        ischargeLampAct activity = Robolectric.buildActivity(ischargeLampAct.class).setup().get();
        activity.randomThreshold = -1; // no ads during the tests
        return activity;
    }

    /** FlashController turns the torch off on background threads, which post back to the main looper. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }
}
