// Stand-in for the Appodeal ad SDK's native ad view (see com.appodeal.ads.Appodeal): shows the title.
package com.appodeal.ads.native_ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.appodeal.ads.NativeAd;

public class NativeAdViewContentStream extends TextView {
    public NativeAdViewContentStream(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        setText(nativeAd.getTitle());
    }
}
