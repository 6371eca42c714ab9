// Stand-in for the Appodeal ad SDK, which no registry serves: no ad server exists here, so no ad is
// loaded unless a test loads one with setLoaded.
package com.appodeal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Appodeal {
    public static final int INTERSTITIAL = 3;
    public static final int NATIVE = 512;

    private static final Set<Integer> loaded = new HashSet<>();
    private static InterstitialCallbacks interstitialCallbacks;

    public static void setLoaded(int adType, boolean isLoaded) {
        if (isLoaded) loaded.add(adType); else loaded.remove(adType);
    }

    public static boolean isLoaded(int adType) {
        return loaded.contains(adType);
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    /** Shows a loaded interstitial: shown, then closed, reported after this call returns. */
    public static boolean show(Activity activity, int adType) {
        if (!loaded.remove(adType)) return false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (interstitialCallbacks != null) {
                interstitialCallbacks.onInterstitialShown();
                interstitialCallbacks.onInterstitialClosed();
            }
        });
        return true;
    }

    public static List<NativeAd> getNativeAds(int count) {
        List<NativeAd> ads = new ArrayList<>();
        for (int i = 0; i < count && isLoaded(NATIVE); i++) ads.add(new NativeAd());
        return ads;
    }
}
