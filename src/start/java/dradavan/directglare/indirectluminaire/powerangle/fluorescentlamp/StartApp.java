package dradavan.directglare.indirectluminaire.powerangle.fluorescentlamp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;

/**
 * Starts the app in its host, Robolectric, as a user opens it on a phone (1080 px wide, camera "0" present,
 * camera allowed): prints the torch screen's controls and their states and writes a screenshot. Asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", application = ghCompositeLami.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        CameraManager cameraManager = (CameraManager) app.getSystemService("camera");
        shadowOf(cameraManager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);

        ischargeLampAct activity = Robolectric.buildActivity(ischargeLampAct.class).setup().get();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        View root = activity.getWindow().getDecorView();
        System.out.println("Torch screen (" + root.getWidth() + " x " + root.getHeight() + " px):");
        print(activity, activity.findViewById(android.R.id.content));
        System.out.println("camera 0 torch: " + (shadowOf(cameraManager).getTorchMode("0") ? "on" : "off"));

        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start/torch_screen.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    private static void print(ischargeLampAct activity, View view) {
        if (view.getId() != View.NO_ID && view.getId() != android.R.id.content) {
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            String shown = view.isShown() ? "shown" : "hidden";
            System.out.println("  " + activity.getResources().getResourceEntryName(view.getId()) + " ("
                    + view.getClass().getSimpleName() + ")" + text + ": " + shown
                    + (view.isSelected() ? ", selected" : "") + (view.isClickable() ? ", clickable" : ""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(activity, group.getChildAt(i));
            }
        }
    }
}
