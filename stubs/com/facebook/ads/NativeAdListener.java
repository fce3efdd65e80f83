// Stand-in written for this project (not the Facebook Audience Network SDK).
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
