// Stand-in written for this project (not the Facebook Audience Network SDK): no network.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** What the interstitial and native ads share: every load succeeds at once. */
public class LoadedAd<L extends AdListener> implements Ad {

    private L listener;

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    /** Posts onAdLoaded to the main looper, to the listener set by then (if any). */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded(LoadedAd.this);
                }
            }
        });
    }

    /** Drops the listener, so a load still pending reaches no one. */
    public void destroy() {
        listener = null;
    }
}
