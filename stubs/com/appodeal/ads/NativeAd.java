// Stand-in for the Appodeal ad SDK's native ad (see Appodeal).
package com.appodeal.ads;

public class NativeAd {
    public String getTitle() {
        return "Appodeal native ad";
    }
}
