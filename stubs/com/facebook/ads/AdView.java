// Stand-in written for this project (not the Facebook Audience Network SDK): a plain banner box.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/** A grey TextView reading "Ad", 50dp high. */
public class AdView extends TextView {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setText("Ad");
        setBackgroundColor(Color.GRAY);
        setHeight((int) (50 * context.getResources().getDisplayMetrics().density));
    }

    /** Does nothing: no listener is set on the banner. */
    public void loadAd() {
    }

    /** Does nothing: the box holds nothing to release. */
    public void destroy() {
    }
}
