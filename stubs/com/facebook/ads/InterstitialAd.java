// Stand-in written for this project (not the Facebook Audience Network SDK): no network, nothing shown.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends LoadedAd<InterstitialAdListener> {

    public InterstitialAd(Context context, String placementId) {
    }

    /** Does nothing. */
    public void show() {
    }
}
