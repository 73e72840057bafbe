// Stand-in for Google's InterstitialAd: loads on the main looper without a network, and shows as opened then closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class i_2 {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private b_2 listener = new b_2() {
    };
    private boolean loading;
    private boolean loaded;

    public i_2(Context context) {
    }

    public void g(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void e(b_2 listener) {
        this.listener = listener;
    }

    /** Loads the ad; the result is reported on the main looper. */
    public void d(d_2 request) {
        loading = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (TextUtils.isEmpty(adUnitId)) {
                    // AdRequest.ERROR_CODE_INVALID_REQUEST: no ad unit id to load for.
                    listener.h(1);
                } else {
                    loaded = true;
                    listener.k();
                }
            }
        });
    }

    public boolean b() {
        return loaded;
    }

    public boolean c() {
        return loading;
    }

    /** Shows a loaded ad, which is then used up: opened now, closed on the main looper. */
    public void j() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.j();
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.g();
            }
        });
    }
}
