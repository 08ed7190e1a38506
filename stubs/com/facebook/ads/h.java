// Stand-in for the Facebook Audience Network SDK's interstitial ad: ad services are not rebuilt here.
// With no ad network, a load always reports an error on the main looper; show only logs the placement.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class h implements Ad {
    private final String placementId;
    private j listener;

    public h(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void a(j listener) {
        this.listener = listener;
    }

    public void a() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(h.this, new AdError());
            }
        });
    }

    public void b() {
        Log.i("FacebookInterstitial", "shown: " + placementId);
    }
}
