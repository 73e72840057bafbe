// Stand-in for Facebook Audience Network's Ad: what its ads share. A load finishes on the main looper without a
// network: a placement id is all it needs, and an empty one fails with no fill.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public abstract class Ad {

    final Handler handler = new Handler(Looper.getMainLooper());
    final String placementId;
    AdListener listener;
    boolean loaded;

    Ad(String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    listener.onError(Ad.this, new AdError(AdError.NO_FILL_ERROR_CODE));
                } else {
                    loaded = true;
                    listener.onAdLoaded(Ad.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }
}
