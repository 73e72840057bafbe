package dradavan.directglare.indirectluminaire.powerangle.fluorescentlamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import app.torch.FlashController;
import app.torch.HandlerHelper;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class TorchScreenTest extends LampTestBase {
    static final String[] CAMERA = {Manifest.permission.CAMERA};
    static final int[] DENIED = {PackageManager.PERMISSION_DENIED};

    /** Delivers a denial as the system does, which also ends the activity's pending request. */
    static void deny(ischargeLampAct a, int code) {
        Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", CAMERA)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", DENIED);
        ReflectionHelpers.callInstanceMethod(Activity.class, a, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, code), ClassParameter.from(Intent.class, data));
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void torchButtonTurnsTorchOffAndOn() throws Exception {
        ischargeLampAct a = launch();
        View button = a.findViewById(R.id.flashButton);
        View screen = a.findViewById(R.id.btn_screen);
        assertTrue(torch() && button.isSelected() && screen.isSelected());
        button.performClick();
        waitFor(() -> !torch());
        assertFalse(button.isSelected() || screen.isSelected());
        button.performClick();
        assertTrue(torch() && button.isSelected() && screen.isSelected());
    }

    /** 320 px is not a multiple of 360: the width still measures 360 dp, so 180 dp is 160 px. */
    @Test
    @Config(qualifiers = "w320dp-h480dp-mdpi")
    public void densityMakesScreenWidth360Dp() {
        ischargeLampAct a = launch();
        assertEquals(320 / 360f, a.getResources().getDisplayMetrics().density, 1e-6f);
        assertEquals(160, a.findViewById(R.id.flashButton).getLayoutParams().width);
    }

    @Test
    public void sosFollowsPatternAndStops() throws Exception {
        prefs().putBoolean("flag_launch_off", false);
        ischargeLampAct a = launch();
        View sos = a.findViewById(R.id.btn_sos);
        sos.performClick();
        idle(0);
        assertTrue(torch() && a.findViewById(R.id.torchIndicator).isSelected());
        idle(446);
        waitFor(() -> !torch());
        idle(446);
        assertTrue(torch());
        sos.performClick();
        waitFor(() -> !torch());
        idle(3000);
        assertFalse(torch() || a.findViewById(R.id.torchIndicator).isSelected() || a.findViewById(R.id.flashButton).isSelected());
        // The torch turned on while SOS runs ends the pattern, its restart included.
        FlashController.getInstance().startSos();
        FlashController.getInstance().startFlash();
        Handler steps = ReflectionHelpers.getStaticField(HandlerHelper.MainHandler.class, "handler");
        assertFalse(steps.hasMessages(104));
    }

    @Test
    public void warningPanelBlinksAndBackRestoresBrightness() {
        ischargeLampAct a = launch();
        float brightness = a.getWindow().getAttributes().screenBrightness;
        View root = a.findViewById(R.id.warn_root), top = a.findViewById(R.id.warn_top), bottom = a.findViewById(R.id.warn_bottom);
        a.findViewById(R.id.btn_warn).performClick();
        assertEquals(View.VISIBLE, root.getVisibility());
        assertEquals(1f, a.getWindow().getAttributes().screenBrightness, 0f);
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(View.INVISIBLE, bottom.getVisibility());
        idle(1000);
        assertEquals(View.INVISIBLE, top.getVisibility());
        assertEquals(View.VISIBLE, bottom.getVisibility());
        a.onBackPressed();
        assertEquals(View.GONE, root.getVisibility());
        assertEquals(brightness, a.getWindow().getAttributes().screenBrightness, 0f);
    }

    @Test
    public void whiteScreenAndBack() {
        ischargeLampAct a = launch();
        View white = a.findViewById(R.id.white_panel);
        assertEquals(View.GONE, white.getVisibility());
        a.findViewById(R.id.open_wh).performClick();
        assertEquals(View.VISIBLE, white.getVisibility());
        assertEquals(1f, a.getWindow().getAttributes().screenBrightness, 0f);
        a.onBackPressed();
        assertEquals(View.GONE, white.getVisibility());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void launchFollowsLaunchSettings() {
        prefs().putBoolean("flag_launch_off", false);
        ischargeLampAct a = launch();
        assertFalse(torch() || a.findViewById(R.id.flashButton).isSelected());
        assertEquals(View.GONE, a.findViewById(R.id.white_panel).getVisibility());
        prefs().putBoolean("flag_launch_off", true);
        prefs().putBoolean("flag_led_or_screen", false);
        a = launch();
        assertFalse(torch());
        assertEquals(View.VISIBLE, a.findViewById(R.id.white_panel).getVisibility());
        // The default, torch at launch, is in torchButtonTurnsTorchOffAndOn.
    }

    @Test
    public void clickSoundPlaysOnlyWhenFlagSoundOffIsTrue() throws Exception {
        ischargeLampAct a = launch(); // the torch goes on, silently
        SoundPool pool = ReflectionHelpers.getField(a, "clickSoundPool");
        a.findViewById(R.id.btn_sos).performClick();
        assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.click));
        prefs().putBoolean("flag_sound_off", true);
        a.findViewById(R.id.btn_sos).performClick();
        assertEquals(1, shadowOf(pool).getResourcePlaybacks(R.raw.click).size());
        waitFor(() -> !torch());
        a.findViewById(R.id.flashButton).performClick();
        assertEquals(2, shadowOf(pool).getResourcePlaybacks(R.raw.click).size());
    }

    @Test
    public void deniedForGoodOpensDialogThenAppSettingsAndTorchOnReturn() {
        shadowOf(app).denyPermissions(CAMERA);
        ischargeLampAct a = launch();
        assertEquals(100, shadowOf(a).getLastRequestedPermission().requestCode);
        deny(a, 100);
        assertEquals(null, ShadowDialog.getLatestDialog()); // the first denial shows no dialog
        a.findViewById(R.id.flashButton).performClick();
        assertEquals(200, shadowOf(a).getLastRequestedPermission().requestCode);
        deny(a, 200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.fw_close).performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.intent.getAction());
        assertEquals("package:" + a.getPackageName(), started.intent.getDataString());
        assertEquals(200, started.requestCode);
        assertFalse(torch());
        shadowOf(app).grantPermissions(CAMERA);
        shadowOf(a).receiveResult(started.intent, 0, null);
        assertTrue(torch() && a.findViewById(R.id.flashButton).isSelected());
    }

    @Test
    public void lightGoesOffInBackgroundWhenFlagBackLightOffIsFalse() throws Exception {
        prefs().putBoolean("flag_back_light_off", false);
        ActivityController<ischargeLampAct> c = Robolectric.buildActivity(ischargeLampAct.class).setup();
        assertTrue(torch());
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), new String[] {app.getPackageName()});
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
        c.pause().stop();
        waitFor(() -> !torch());
    }
}
