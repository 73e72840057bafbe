// Stand-in for Facebook Audience Network's NativeAd: loads as Ad does. With no server to send a creative, its
// title is its placement id; a registered view's taps are its clicks.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAd extends Ad {

    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public String getAdTitle() {
        return loaded ? placementId : null;
    }

    public void registerViewForInteraction(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked(NativeAd.this);
            }
        });
    }
}
