// Stand-in for the Facebook SDK core (FacebookSdk): app id, initialisation, its executor and the application context.
package com.facebook;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class j_2 {

    private static final Executor executor = Executors.newSingleThreadExecutor();
    private static String applicationId;
    private static Context applicationContext;

    public static void y(String appId) {
        applicationId = appId;
    }

    public static void w(Context context) {
        applicationContext = context.getApplicationContext();
        Log.i("FacebookSdk", "Initialised for app " + applicationId);
    }

    public static Executor j() {
        return executor;
    }

    public static Context d() {
        return applicationContext;
    }
}
