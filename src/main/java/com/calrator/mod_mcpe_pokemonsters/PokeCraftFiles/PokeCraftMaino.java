/*
 * Start screen that shows one native ad and dispatches clicks by view id. Rate opens this app's
 * store page, start opens the mod list PokeCraftManagers (after an Appodeal interstitial when one
 * is loaded), and the privacy button opens the policy page. Before loading its native ad, it
 * initializes Google Mobile Ads with the app id stored under poke_id. Its ad flag defaults to
 * "false" when the key is unset.
 */
package com.calrator.mod_mcpe_pokemonsters.PokeCraftFiles;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.appodeal.ads.native_ad.views.NativeAdViewContentStream;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.calrator.mod_mcpe_pokemonsters.R;

import app.data.prefs.Prefs;
import app.mods.ui.support.AppUtils;
import app.mods.ui.support.MainAdListener;

public class PokeCraftMaino extends AppCompatActivity {

    public TemplateView templateView;
    public NativeAdViewContentStream appodealAdView;
    /**
     * The AdLoader calls this when a native ad arrives. It reveals the template and fills it with
     * the ad, using default styling.
     */
    public void showNativeAd(UnifiedNativeAd nativeAd) {
        templateView.setVisibility(View.VISIBLE);
        NativeTemplateStyle styles = new NativeTemplateStyle();
        templateView.setStyles(styles);
        templateView.setNativeAd(nativeAd);
    }

    /**
     * Dispatches on the id of the clicked view. Any id other than the three cases is ignored.
     */
    public void onClickMe(View v) {

        switch (v.getId()) {
            case R.id.rateApp:
                try {
                    // The market: scheme opens the store app. If no app handles it, the
                    // ActivityNotFoundException falls back to the web page, and if that fails too,
                    // a toast is shown.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (android.content.ActivityNotFoundException anfe) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(this, "You don't have any app that can open this link", Toast.LENGTH_SHORT).show();
                    }
                }

                break;

            case R.id.startApp:
                // When an interstitial is loaded, the mod list opens only from the failed-to-load,
                // failed-to-show or closed callback. Otherwise it opens at once. The callbacks are
                // registered right before show is called and cleared once they open it.
                if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)){
                    Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                        @Override
                        public void onInterstitialLoaded(boolean isPrecache) {

                        }

                        @Override
                        public void onInterstitialFailedToLoad() {
                            // Clearing the global callbacks before opening the list means a later
                            // interstitial event cannot open the list a second time.
                            Appodeal.setInterstitialCallbacks(null);
                            startActivity(new Intent(PokeCraftMaino.this, PokeCraftManagers.class));
                        }

                        @Override
                        public void onInterstitialShown() {

                        }

                        @Override
                        public void onInterstitialShowFailed() {
                            Appodeal.setInterstitialCallbacks(null);
                            startActivity(new Intent(PokeCraftMaino.this, PokeCraftManagers.class));
                        }

                        @Override
                        public void onInterstitialClicked() {

                        }

                        @Override
                        public void onInterstitialClosed() {
                            Appodeal.setInterstitialCallbacks(null);
                            startActivity(new Intent(PokeCraftMaino.this, PokeCraftManagers.class));
                        }

                        @Override
                        public void onInterstitialExpired() {

                        }
                    });
                    Appodeal.show(this, Appodeal.INTERSTITIAL);
                }else {
                    startActivity(new Intent(PokeCraftMaino.this, PokeCraftManagers.class));
                }
                break;

            case R.id.policiPrivacy:
                try {
                    // If no app can open the link, the exception is swallowed and the click does
                    // nothing.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://privacy.example/privacy-policy.html")));
                } catch (android.content.ActivityNotFoundException anfe) {

                }

                break;

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pokecraftmaoin);

        templateView = findViewById(R.id.main_template);

        appodealAdView = findViewById(R.id.appolAdPokeCraft);

        // A missing key reads as "false". Only the exact string "true" selects Google Mobile Ads;
        // any other value shows the Appodeal native ad.
        String checkAd=Prefs.with(this).getString("poke_see","false");

        if (checkAd.equals("true")){

            // Runs on every creation of this screen, before the ad request below, using the app id
            // stored in Prefs.
            MobileAds.initialize(this, Prefs.with(this).getString("poke_id",""));
            // The listener is given this activity, and the ad itself goes to showNativeAd.
            AdLoader adLoader = new AdLoader.Builder(this, Prefs.with(this).getString("poke_nat",""))
                    .forUnifiedNativeAd(this::showNativeAd)
                    .withAdListener(new MainAdListener(this))
                    .withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build();

            // Load the native ad.
            adLoader.loadAd(new AdRequest.Builder().build());
        }else {
            AppUtils.showAppodealNative(this, appodealAdView);
        }
    }
}
