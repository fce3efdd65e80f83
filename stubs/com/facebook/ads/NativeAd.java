// Stand-in written for this project (not the Facebook Audience Network SDK): no network.
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends LoadedAd<NativeAdListener> {

    public NativeAd(Context context, String placementId) {
    }
}
