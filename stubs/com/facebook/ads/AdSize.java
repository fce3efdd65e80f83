// Stand-in written for this project (not the Facebook Audience Network SDK).
package com.facebook.ads;

public enum AdSize {
    BANNER_320_50
}
