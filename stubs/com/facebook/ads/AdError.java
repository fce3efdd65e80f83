// Stand-in written for this project (not the Facebook Audience Network SDK): a load error (never made here).
package com.facebook.ads;

public class AdError {
}
