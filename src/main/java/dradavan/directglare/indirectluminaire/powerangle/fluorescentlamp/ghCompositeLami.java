/*
 * Sets up the app process: it stores itself in a static field so other classes can reach a
 * context, and runs its start-up work only in the app's main process. onCreate first records the
 * context, then resolves the current process name. It returns early if that name is known and
 * differs from the package name, or if the ad SDK reports an ads process. Otherwise it initializes
 * the ad SDKs and, on the first launch only, writes the process name to a marker file in the files
 * directory. It then starts the startup initializer, analytics, a timer, a cache manager and a
 * sync job, in that order.
 */
package dradavan.directglare.indirectluminaire.powerangle.fluorescentlamp;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.lifecycle.ForegroundTrackingApplication;

import com.facebook.FacebookSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.MobileAds;

import core.startup.init.StartupInitializer;

import currentconducting.powertransmissionsystem.totaltransmittanceofdaylighting.ledall.CacheManager;

import indirectlighting.indirectflux.SyncScheduler;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

import susceptance.regulation.transferfunction.config.TimerScheduler;

public class ghCompositeLami extends ForegroundTrackingApplication {
    private static Context appContext;

    /**
     * On API 28 and newer the name comes straight from Application. On older versions this process
     * id is matched against the processes ActivityManager lists. Returns null when nothing matches
     * or any exception is thrown, so callers must accept null.
     */
    public static String getCurrentProcessName(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return Application.getProcessName();
            }
            int pid=android.os.Process.myPid();
            ActivityManager am=(ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo rap : am.getRunningAppProcesses()) {
                if (rap.pid == pid) {
                    return rap.processName;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }


    // Returns app context for availability to all classes
    public static Context getAppContext(){
        return ghCompositeLami.appContext;
    }

    public void registerAppContext(){
        ghCompositeLami.appContext= this;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before anything calls getAppContext, because the marker file path below is
        // built through it.
        registerAppContext();

        // 在子进程开启时直接返回
        String processName=getCurrentProcessName(this);
        // A null or empty name counts as the main process, so start-up continues when the name
        // can't be resolved.
        if(!TextUtils.isEmpty(processName)&&!getPackageName().equals(processName)){
            return ;
        }

        // 在广告进程开启时直接返回
        if(AudienceNetworkAds.isInAdsProcess(this)){
            return ;
        }

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        AudienceNetworkAds.initialize(this);


        final String fileName = ghCompositeLami.getAppContext().getFilesDir().getAbsolutePath()
                + File.separator + "actorLumenMetho";

        File filePath = new File(fileName);

        // Only the first launch writes the file; later launches find it and skip this block.
        if (!filePath.exists()) {
            try {
                filePath.createNewFile();
                FileWriter fwTest = new FileWriter(fileName);
                // processName may be null here; the writer is closed and the exception swallowed.
                try (BufferedWriter bwTest = new BufferedWriter(fwTest)) {
                    bwTest.write(processName);
                }
            } catch (Exception e) {
            }
        }


        // Everything from here runs only in the main process, after both early returns above.
        StartupInitializer.initialize(this);
        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
        FacebookSdk.sdkInitialize(this);
        AppEventsLogger.activateApp(this);

        TimerScheduler.startTimer(this);

        CacheManager.getInstance(this).start(this);

        SyncScheduler.ensureSync(getApplicationContext());

    }
}
