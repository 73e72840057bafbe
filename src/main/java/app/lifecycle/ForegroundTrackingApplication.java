package app.lifecycle;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import app.torch.FlashController;
import app.torch.PreferenceStore;

import java.util.List;

/**
 * Registers activity lifecycle callbacks and exposes the last created instance statically.
 * getInstance returns null before onCreate.
 */
public class ForegroundTrackingApplication extends Application {

    private static ForegroundTrackingApplication instance;

    public static ForegroundTrackingApplication getInstance() {
        return instance;
    }
    List<ActivityManager.RunningAppProcessInfo> runningProcesses;

    boolean isForeground;

    boolean foregroundResult;
    boolean topTaskResult;

    Application.ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The default is true, so the torch is stopped only when the preference is explicitly
            // false and isAppInForeground reports false.
            boolean flag = PreferenceStore.getInstance(ForegroundTrackingApplication.this).getBoolean("flag_back_light_off", true);
            if (!flag && !isAppInForeground(ForegroundTrackingApplication.this)) {
                FlashController.getInstance().stopSos();
                clearActivityState(activity);
            }
        }

        public void clearActivityState(Activity activity) {
            if (activity == null) return;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }
    };

    /**
     * Returns true when a foreground process or the top task belongs to this package. The result
     * comes back through the shared fields rather than local values.
     */
    private boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            checkRunningProcesses(activityManager, null, context, false);
        } else {
            List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
            checkTopTask(runningTasks, context, false);
        }

        // Reads whichever field the branch above just filled.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? foregroundResult : topTaskResult;
    }

    /**
     * result seeds the outcome, and a matching foreground process can only turn it to true.
     */
    public void checkProcessImportance(ActivityManager.RunningAppProcessInfo processInfo, Context context, boolean result) {
        isForeground = result;
        if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            for (String activeProcessName : processInfo.pkgList) {
                if (activeProcessName.equals(context.getPackageName())) {
                    isForeground = true;
                }
            }
        }
    }

    /**
     * foregroundResult is fed back into each check, so one match keeps it true for the rest of the
     * loop.
     */
    public void checkRunningProcesses(ActivityManager activityManager, List<ActivityManager.RunningAppProcessInfo> runningProcessInfos, Context context, boolean result) {
        foregroundResult = result;
        runningProcesses = runningProcessInfos;
        if (activityManager != null) {
            runningProcesses = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                checkProcessImportance(processInfo, context, foregroundResult);
                foregroundResult = isForeground;
            }
        }
    }

    /**
     * Only the first task is examined, so runningTaskInfos must be non-empty.
     */
    public void checkTopTask(List<ActivityManager.RunningTaskInfo> runningTaskInfos, Context context, boolean result) {
        topTaskResult = result;
        ActivityManager.RunningTaskInfo runningTask = runningTaskInfos.get(0);
        ComponentName componentInfo = runningTask.topActivity;
        if (componentInfo.getPackageName().equals(context.getPackageName())) {
            topTaskResult = true;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }
}
