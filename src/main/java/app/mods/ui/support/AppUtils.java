package app.mods.ui.support;

import android.app.Activity;
import android.view.View;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.NativeAd;
import com.appodeal.ads.native_ad.views.NativeAdViewContentStream;

import java.util.List;

public class AppUtils {

    /**
     * The mod picked on the list screen: "yan", "sin" or "krad".
     */
    public static class SelectedMod {
        public static String key;
    }

    /**
     * Shows a loaded Appodeal native ad in the given view. With none loaded the view stays as it is.
     */
    public static void showAppodealNative(Activity activity, NativeAdViewContentStream adView) {
        List<NativeAd> nativeAds = Appodeal.getNativeAds(1);
        if (!nativeAds.isEmpty()) {
            adView.setNativeAd(nativeAds.get(0));
            adView.setVisibility(View.VISIBLE);
        }
    }
}
