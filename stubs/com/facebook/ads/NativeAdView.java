// Stand-in written for this project (not the Facebook Audience Network SDK): renders a plain box.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

public class NativeAdView {

    public enum Type { HEIGHT_300 }

    /** A grey TextView reading "Ad", 300dp high. */
    public static View render(Context context, NativeAd nativeAd, Type type, NativeAdViewAttributes attributes) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setBackgroundColor(Color.GRAY);
        view.setHeight((int) (300 * context.getResources().getDisplayMetrics().density));
        return view;
    }
}
