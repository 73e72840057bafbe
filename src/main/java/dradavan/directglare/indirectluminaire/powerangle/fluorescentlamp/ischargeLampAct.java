/*
 * Runs a flashlight screen that drives the shared FlashController for torch and SOS blinking. It
 * also shows a full-brightness white panel and a warning panel whose halves alternate, and keeps
 * its buttons and indicator in step with the controller. On start it builds a click sound pool,
 * saves the current screen brightness and, if the launch preference allows, turns on the torch or
 * the white panel. Camera permission is requested with codes 100, 200 and 300; the permission
 * result resumes the action for each code, and a return from the settings screen retries codes 200
 * and 300. Ads are requested at random after user actions, and onDestroy releases the pool, shuts
 * the controller down and writes a preference.
 */
package dradavan.directglare.indirectluminaire.powerangle.fluorescentlamp;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.lifecycle.BaseActivity;
import app.torch.BrightnessHelper;
import app.torch.FlashController;
import app.torch.PreferenceStore;
import app.util.EventLogger;
import from.directionallighting.radiantflux.thermosettingresin.switched.PromptDialog;
import privemex.floodlightlamp.thread.CompatRequester;
import privemex.floodlightlamp.thread.ResultCallback;
import separatedtime.ciestandardclearskycie.generatortriping.compat.ResultListener;
import sorting.QuickSort;

/**
 * Activity controlling the torch, warning light, white screen and SOS modes.
 */
public class ischargeLampAct extends BaseActivity implements View.OnClickListener {

    private ImageButton flashButton;
    private ImageView torchIndicator;
    /**
     * Cleared by the first torch-on or white-panel display, whichever comes first, so that
     * launch-time action logs nothing and requests no ad; later ones do both.
     */
    private boolean firstRun = true;
    /**
     * Brightness captured in initData; onBackPressed restores it after closing a panel that forced
     * full brightness.
     */
    private float brightnessLevel;
    private SoundPool clickSoundPool;

    private FrameLayout mBottomLayout;
    private LinearLayout mWarnRoot;
    private View mWarnTop;
    private View mWarnBottom;
    private View mOpenWh;
    private View mStatusView;
    private View mOpen;

    private ImageView screenIndicator;

    private String[] cameraPermissions = {Manifest.permission.CAMERA};

    /**
     * Odd values show the top warning view and even values the bottom one; reset to 1 when the
     * warning panel closes.
     */
    private int blinkCounter = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.flood_color_lamp;
    }

    @Override
    protected void initData() {
        super.initData();
        // API 23 and newer use the builder; older versions use the constructor with up to 4
        // streams on the music stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            clickSoundPool = new SoundPool.Builder().setMaxStreams(10).build();
        } else {
            clickSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        }
        // The first sound loaded gets id 1, the id the click plays.
        clickSoundPool.load(this, R.raw.click, 1);
        brightnessLevel = BrightnessHelper.getBrightness(this);

        // Defaults to true, so with no saved value the launch path goes to the torch rather than
        // the white panel.
        boolean openInScreen =PreferenceStore.getInstance(this).getBoolean("flag_led_or_screen",true);
        applyLaunchState(openInScreen);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        bindClickListeners();
        findViewById(R.id.btn_sos).setOnClickListener(this);
        findViewById(R.id.btn_warn).setOnClickListener(this);
        findViewById(R.id.open_wh).setOnClickListener(this);
        // Registered after the click listeners, so controller on and off events update the same
        // buttons the clicks drive.
        registerLampCallback();
    }

    @Override
    protected void initViews() {
        super.initViews();
        flashButton = findViewById(R.id.flashButton);
        torchIndicator = findViewById(R.id.torchIndicator);
        bindViews();
    }


    public void bindViews() {
        screenIndicator = findViewById(R.id.btn_screen);
        mWarnTop = findViewById(R.id.warn_top);
        mWarnBottom = findViewById(R.id.warn_bottom);
        mStatusView = findViewById(R.id.status_view);
        mOpen = findViewById(R.id.open_interval);
        mOpenWh = findViewById(R.id.white_panel);
        mWarnRoot = findViewById(R.id.warn_root);
        mBottomLayout = findViewById(R.id.display);//底层颜色
    }

    /**
     * 设置指示灯活状态,可以在其他线程中调用
     */
    private void setIndicatorSelected(final boolean selected) {
        setIndicatorStateOnUi(selected);
    }

    /**
     * Posts to the UI thread so callers on any thread can use it; the null check covers calls made
     * before initViews assigns the view.
     */
    public void setIndicatorStateOnUi(final boolean selected) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (torchIndicator != null) {
                    torchIndicator.setSelected(selected);
                }
            }
        });
    }

    public void logOpenWhite() {
        logLightEvent("open_white", "012");
    }

    public void stopSosAndLogExit() {
        // Called from onDestroy; shuts the shared controller down before logging the exit event
        // with type 014.
        FlashController.getInstance().shutdown();
        logLightEvent("exit", "014");
    }

    public void showWhiteScreenAtLaunch() {
        showWhiteScreen();
    }


    public void updateLampViews(final boolean on) {
        // Sets the flash and screen buttons to the given state but always clears the torch
        // indicator.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                flashButton.setSelected(on);
                screenIndicator.setSelected(on);
                setIndicatorSelected(false);
            }
        });
    }

    public void startTorchOnLaunch() {
        // Asking for camera permission.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M&& !hasCameraPermission()) {
            requestCameraPermission(100);
        } else {
            turnOnFlash();
        }
    }

    public boolean shouldShowAd() {
        // Math.random()*100 lies in [0,100), and the cast gives 0..99. With the threshold at 30,
        // the values 0..30 pass: 31 of 100 outcomes, about a 31% chance.
        return (int) (Math.random() * 100) <= randomThreshold;
    }

    protected int randomThreshold = 30;


    public void applyLaunchState(final boolean openInScreen) {
        // A light is switched on at launch only while flag_launch_off reads true, which is its
        // default.
        if(PreferenceStore.getInstance(this).getBoolean("flag_launch_off",true)){
            applyLaunchFlash(openInScreen);
        }

    }

    public void applyLaunchFlash(boolean openInScreen) {
        // true goes to the torch path (with its permission check), false to the white panel.
        if(openInScreen){
            startTorchOnLaunch();
        }else{
            showWhiteScreenAtLaunch();
        }
    }



    private boolean isTorchSelected() {
        // The indicator's selected flag is what toggleSosMode reads to decide whether SOS is on.
        return torchIndicator != null && torchIndicator.isSelected();
    }

    public void setButtonSelected(boolean selected) {
        flashButton.setSelected(selected);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs on return from the app details settings screen opened after a denial, using the
        // same request code.
        retryAfterSettings(requestCode);
    }

    /**
     * Listener held by the shared controller. onOff clears both lamp buttons and onOn selects
     * them; both clear the torch indicator. Each posts its work to the UI thread, so the
     * controller may call from any thread.
     */
    FlashController.FlashCallback lampCallback = new FlashController.FlashCallback() {
        @Override
        public void onOff() {
            syncLampState(false);
        }

        @Override
        public void onOn() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    flashButton.setSelected(true);
                    screenIndicator.setSelected(true);
                    setIndicatorSelected(false);
                }
            });
        }
    };

    private void syncLampState(final boolean on) {
        updateLampViews(on);
    }

    private void logLightEvent(String content, String type) {
        // Prefixes both parameters, e.g. ("open_white", "012") gives
        // "Param_Light_Content:open_white" and "Param_Light_Type_012"; the event name passed is
        // empty.
        EventLogger.logEvent(this, "", String.format("%s%s", "Param_Light_Content:", content), String.format("%s%s", "Param_Light_Type_", type));
    }


    /**
     * Turns ON the flashlight.
     */
    private void turnOnFlash() {
        setTorchState(true);
    }

    public void setTorchState(boolean on) {
        setTorchChecked(on);
    }

    /**
     * Starts true, so the first denial only flips it to false; the settings dialog can appear only
     * on a later denial.
     */
    private boolean rationaleShown = true;

    private boolean hasCameraPermission() {
        // Returns false at the first denied entry; with the single camera permission this is just
        // that one check.
        for (String p : cameraPermissions) {
            int permissionCheck = ContextCompat.checkSelfPermission(this, p);
            if (permissionCheck == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    public void retryAfterSettings(int requestCode) {
        // Each branch rechecks the permission, because the user may leave settings without
        // granting it.
        if (requestCode == 200) {// 声光模式 开灯按钮权限
            if (hasCameraPermission()) {
                setTorch(true);
            }
        } else if (requestCode == 300) {// 声光模式选中
            if (hasCameraPermission()) {
                playSoundAndToggleSos();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request delivers no results, which grants nothing.
        boolean granted = grantResults.length > 0;
        // One denied result makes the whole request count as denied.
        for (int r : grantResults) {
            if (r == PackageManager.PERMISSION_DENIED) {
                granted = false;
                break;
            }
        }
        if (!granted) {
            boolean rationale = false;
            for (String p : permissions) {
                // After a denial, a false rationale answer usually means the user chose not to be
                // asked again, so any such permission sets the flag and stops the loop.
                rationale = !ActivityCompat.shouldShowRequestPermissionRationale(ischargeLampAct.this, p);
                if (rationale) {
                    break;
                }
            }
            // After the dialog is dismissed, opens the app details settings with the same request
            // code, so onActivityResult can retry the action.
            if (rationale && !rationaleShown) {
                PromptDialog dialog = new PromptDialog(this);
                dialog.setOnDismissListener(new PromptDialog.DismissListener() {
                    @Override
                    public void onDismissed() {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        try {
                            // If no activity handles the settings intent, the exception is ignored
                            // and nothing opens.
                            startActivityForResult(intent, requestCode);
                        } catch (ActivityNotFoundException ignored) {

                        }
                    }
                });
                dialog.show();
            }
            rationaleShown = false;
        } else {
            // Each code resumes the action that asked for the permission: 100 is the launch torch,
            // 200 the torch button, 300 the SOS button.
            if (requestCode == 100) {
                turnOnFlash();
            } else if (requestCode == 200) {// 声光模式 开灯按钮权限
                setTorch(true);
            } else if (requestCode == 300) {// 声光模式选中
                playSoundAndToggleSos();
            }
        }

    }

    private void requestCameraPermission(int requestCode) {
        ActivityCompat.requestPermissions(this, cameraPermissions, requestCode);
    }

    public void bindClickListeners() {
        flashButton.setOnClickListener(this);
        findViewById(R.id.setting).setOnClickListener(this);
    }

    private void toggleFlashLight(boolean on) {
        // Same path as setTorchState; only the torch button's click reaches it.
        setTorchChecked(on);
    }

    /**
     * 切换灯光状态
     */
    public void toggleSosMode() {
        // The indicator's current state sets the direction. Selected stops SOS; unselected starts
        // it, may request an ad and logs type 009. Afterwards both buttons and the indicator are
        // set to the opposite of the old state.
        boolean selected = isTorchSelected();
        FlashController mgr = FlashController.getInstance();
        if (selected) {
            mgr.stopSos();
        } else {
            mgr.startSos();
            if (shouldShowAd()) {
                showInterstitialAd();
            }
            EventLogger.logEvent(this, "", String.format("%s%s", "Param_Light_Content:", "open_sos"), String.format("%s%s", "Param_Light_Type_", "009"));
        }
        flashButton.setSelected(!selected);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (torchIndicator != null) {
                    torchIndicator.setSelected(!selected);
                }
            }
        });
        screenIndicator.setSelected(!selected);
        torchIndicator.setSelected(!selected);
    }

    public void setTorchChecked(boolean on) {
        // Turning off always ends in setTorch(false). Turning on calls setTorch(true) directly
        // below API 23; from API 23 it goes through the permission check, which may defer to
        // onRequestPermissionsResult with code 200.
        boolean setOn = false;
        if (on) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                enableTorchIfPermitted();
                return;
            } else {
                setOn = true;
            }
        }
        setTorch(setOn);
    }

    public void enableTorchIfPermitted() {
        if (hasCameraPermission()) {
            setTorch(true);
        } else {
            requestCameraPermission(200);
        }
    }

    private void setTorch(boolean on) {
        // The buttons and the click sound are updated before the branch, so they change even when
        // SOS is running.
        flashButton.setSelected(on);
        screenIndicator.setSelected(on);
        playToggleSound();
        // state 1: SOS 模式运行中
        final boolean sosRunning = FlashController.getInstance().state == 1;
        // While SOS runs, any request, on or off, only stops SOS and clears the indicator; it does
        // not start the torch.
        if (sosRunning) {
            FlashController.getInstance().stopSos();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (torchIndicator != null) {
                        torchIndicator.setSelected(false);
                    }
                }
            });
        } else {
            FlashController mgr = FlashController.getInstance();
            if (on) {
                mgr.startFlash();
                // The launch-time torch returns here, skipping the ad, the log and
                // setButtonSelected.
                if (firstRun) {
                    firstRun = false;
                    return;
                } else {
                    if (shouldShowAd()) {
                        loadInterstitialAd();
                    }
                    logLightEvent("open_flash_light", "010");
                }
            } else {

                // Turning off goes through stopSos on the controller and then clears the
                // indicator.
                mgr.stopSos();
                setIndicatorSelected(false);
            }
            setButtonSelected(on);
        }
    }

    /**
     * Used by the SOS button and by both permission paths for code 300; the sound, if enabled,
     * plays before the state changes.
     */
    private void playSoundAndToggleSos() {
        if (PreferenceStore.getInstance(this).getBoolean("flag_sound_off", false)) {
            // Plays only when flag_sound_off is true, which is the opposite of what the key name
            // suggests.
            clickSoundPool.play(1, 1.0f, 1.0f, 0, 0, 1.0f);
        }
        toggleSosMode();
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy is called at the end of savePreferencesOnExit rather than here, so that
        // call must stay the last step of this method.
        clickSoundPool.release();
        stopSosAndLogExit();
        savePreferencesOnExit();
    }

    public void savePreferencesOnExit() {
        // commit writes synchronously, so the value is stored before the activity finishes.
        final SharedPreferences preferences=ghCompositeLami.getAppContext().getSharedPreferences("agesecondproduc",MODE_PRIVATE);//存入数据
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("lowVoltage","layoutEffecienc");//存入字符串类型数据
        editor.commit();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.flashButton:
                // The new state is the inverse of the button's own selection, not read from the
                // controller.
                toggleFlashLight(!flashButton.isSelected());
                break;
            case R.id.open_wh:
                showWhiteScreen();
                break;
            case R.id.btn_warn:
                showWarningPanel();
                break;
            case R.id.btn_sos:
                // On API 23 and newer without the permission, this requests it with code 300 and
                // stops; a grant resumes the toggle.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!hasCameraPermission()) {
                        requestCameraPermission(300);
                        break;
                    }
                }
                playSoundAndToggleSos();
                break;
            case R.id.setting:
                startActivity(new Intent(this, PortableLuminai.class));
                logLightEvent("click_setting_button", "001");
                break;
            default:
                loadColorPalette();
                break;
        }
    }

    private void showWarningPanel() {
        // Forces full brightness; onBackPressed restores the saved level.
        BrightnessHelper.setBrightness(this, 1f);
        mWarnRoot.setVisibility(View.VISIBLE);
        // Starts the blink loop, which ends itself once the panel is GONE.
        blinkIndicator();
        if (shouldShowAd()) {
            showInterstitialAd();
        }

        logLightEvent("open_warning", "011");
    }

    private void showWhiteScreen() {
        BrightnessHelper.setBrightness(this, 1f);
        mOpenWh.setVisibility(View.VISIBLE);
        if (firstRun) {
            firstRun = false;
        } else {
            if (shouldShowAd()) {
                showInterstitialAd();
            }
            logOpenWhite();
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the topmost visible panel in the order warning, white, colour, then restores the
        // saved brightness. Only when none is open does back leave the activity, and that path
        // skips the restore.
        if (mWarnRoot.getVisibility() == View.VISIBLE) {
            mWarnRoot.setVisibility(View.GONE);
            // Lets the next warning start on the top view; the blink already posted exits on its
            // next run because the panel is now GONE.
            blinkCounter = 1;
        } else if (mOpenWh.getVisibility() == View.VISIBLE) {
            mOpenWh.setVisibility(View.GONE);
        } else if (mBottomLayout.getVisibility() == View.VISIBLE) {
            mBottomLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
            return;
        }
        BrightnessHelper.setBrightness(this, brightnessLevel);
    }

    /**
     * blink a light
     */
    private void blinkIndicator() {
        // This is the loop's only stop condition; hiding the panel with INVISIBLE would keep it
        // running.
        if (mWarnRoot.getVisibility() == View.GONE) {
            return ;
        }

        // Counter 1 shows the top view, 2 the bottom, 3 the top again, so the halves switch once
        // per second.
        if ((blinkCounter & 1) != 0) {
            mWarnTop.setVisibility(View.VISIBLE);
            mWarnBottom.setVisibility(View.INVISIBLE);
        } else {
            mWarnTop.setVisibility(View.INVISIBLE);
            mWarnBottom.setVisibility(View.VISIBLE);
        }
        // Reschedules itself after 1000 ms on the panel's handler; the counter is incremented
        // after posting, before that run happens.
        mWarnRoot.postDelayed(new Runnable() {
            @Override
            public void run() {
                blinkIndicator();
            }
        }, 1000);
        blinkCounter++;
    }

    private void playToggleSound() {
        // Uses the same preference gate as playSoundAndToggleSos; the sound id 1 is the click
        // loaded in initData.
        if (PreferenceStore.getInstance(this).getBoolean("flag_sound_off", false)) {
            clickSoundPool.play(1, 1.0f, 1.0f, 0, 0, 1.0f);
        }
    }

    private void loadColorPalette() {
        int[] colorPalette = getResources().getIntArray(R.array.colors_lamp);
        QuickSort.sort(colorPalette);
    }

    public void registerLampCallback() {
        FlashController.getInstance().addCallback(lampCallback);
    }

    private void showInterstitialAd() {
        loadInterstitialAd();
    }

    // 请求广告，加载完成后立即展示
    public  void loadInterstitialAd(){
        // Builds a new requester on the application context for each call. Only onResult acts,
        // calling handle on a non-null result; the other callbacks do nothing.
        CompatRequester requester = new CompatRequester(getApplicationContext());
        requester.setCallback(new ResultCallback() {
            @Override
            public void onResult(ResultListener result) {
                if (result != null) {
                    result.handle();
                }
            }

            @Override
            public void onLoading() {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onRefresh() {
            }

            @Override
            public void onEmpty() {
            }
        });
        requester.request();
    }

}
