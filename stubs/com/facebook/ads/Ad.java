// Stand-in written for this project (not the Facebook Audience Network SDK): an ad.
package com.facebook.ads;

public interface Ad {
}
