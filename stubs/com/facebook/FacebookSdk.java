// Stand-in for the Facebook SDK core (FacebookSdk): app id, initialisation, its executor and the application context.
package com.facebook;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FacebookSdk {

    private static final Executor executor = Executors.newSingleThreadExecutor();
    private static String applicationId;
    private static Context applicationContext;

    public static void setApplicationId(String appId) {
        applicationId = appId;
    }

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
        Log.i("FacebookSdk", "Initialised for app " + applicationId);
    }

    public static Executor getExecutor() {
        return executor;
    }

    public static Context getApplicationContext() {
        // Null before sdkInitialize, where the SDK throws instead.
        return applicationContext;
    }
}
