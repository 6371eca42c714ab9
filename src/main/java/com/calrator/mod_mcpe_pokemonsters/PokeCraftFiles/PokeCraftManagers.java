/*
 * Mod list screen with three pictures. A click stores the chosen key ("sin", "yan" or "krad") in
 * the static AppUtils.SelectedMod.key, then opens the details screen PokeCraftrec, after an
 * Appodeal interstitial when one is loaded. The static key is the only hand-off between screens:
 * no Intent extras are passed, and PokeCraftrec and PokeCraftInstall read the key in their
 * onCreate. The screen also loads the three pictures with Picasso and one native ad, whose source
 * is chosen by the poke_see flag.
 */
package com.calrator.mod_mcpe_pokemonsters.PokeCraftFiles;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.appodeal.ads.native_ad.views.NativeAdViewContentStream;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.calrator.mod_mcpe_pokemonsters.R;
import com.squareup.picasso.Picasso;

import app.data.prefs.Prefs;
import app.mods.ui.support.AppUtils;
import app.mods.ui.support.ManagersAdListener;

public class PokeCraftManagers extends AppCompatActivity implements View.OnClickListener {


    public ImageView firstModImage, secondModImage, thirdModImage;
    public LinearLayout templateContainer;

    public TemplateView templateView;
    public NativeAdViewContentStream appodealAdView;


    @Override
    public void onClick(View v) {

        // Each case sets the key before the interstitial step, so the key is already in place when
        // PokeCraftrec is created, whichever callback opens it.
        switch (v.getId()) {
            case R.id.sin_img:

                AppUtils.SelectedMod.key = "sin";
                showInterstitialThenOpenRec();

                break;

            case R.id.yan_img:
                AppUtils.SelectedMod.key = "yan";
                showInterstitialThenOpenRec();

                break;
            case R.id.krad_img:
                AppUtils.SelectedMod.key = "krad";
                showInterstitialThenOpenRec();

                break;
        }
    }

    /**
     * Opens PokeCraftrec after the interstitial closes or fails to load or show, or immediately
     * when none is loaded. The callbacks are cleared once they open it, and the others do nothing.
     */
    public void showInterstitialThenOpenRec() {

        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)){
            // The callbacks are global to Appodeal and are registered before show is called, so
            // the close or failure event for this show reaches them.
            Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                @Override
                public void onInterstitialLoaded(boolean isPrecache) {

                }

                @Override
                public void onInterstitialFailedToLoad() {
                    Appodeal.setInterstitialCallbacks(null);
                    startActivity(new Intent(PokeCraftManagers.this, PokeCraftrec.class));
                }

                @Override
                public void onInterstitialShown() {

                }

                @Override
                public void onInterstitialShowFailed() {
                    Appodeal.setInterstitialCallbacks(null);
                    startActivity(new Intent(PokeCraftManagers.this, PokeCraftrec.class));
                }

                @Override
                public void onInterstitialClicked() {

                }

                @Override
                public void onInterstitialClosed() {
                    Appodeal.setInterstitialCallbacks(null);
                    startActivity(new Intent(PokeCraftManagers.this, PokeCraftrec.class));
                }

                @Override
                public void onInterstitialExpired() {

                }
            });
            Appodeal.show(this, Appodeal.INTERSTITIAL);
        }else {
            // When no interstitial is loaded, the details screen opens at once and this activity
            // stays on the back stack.
            startActivity(new Intent(PokeCraftManagers.this, PokeCraftrec.class));
        }

    }

    /**
     * Called by the AdLoader with the loaded ad. It shows the template view and applies default
     * styles.
     */
    public void showNativeAd(UnifiedNativeAd nativeAd) {
        templateView.setVisibility(View.VISIBLE);
        NativeTemplateStyle styles = new NativeTemplateStyle();
        templateView.setStyles(styles);
        templateView.setNativeAd(nativeAd);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pokecraftrecycles);


        firstModImage = (ImageView) findViewById(R.id.firstmod);
        secondModImage = (ImageView) findViewById(R.id.seconfmod);
        thirdModImage = (ImageView) findViewById(R.id.thirdMod);
        templateView=findViewById(R.id.my_template);
        templateContainer=findViewById(R.id.natLinearTemplate);
        appodealAdView = findViewById(R.id.apAdPokaft);

        // The first, second and third pictures are the same images that PokeCraftrec and
        // PokeCraftInstall show for "yan", "sin" and "krad", in that order.
        Picasso.get()
                .load("http://files.example/s/poke01.png")
                .into(firstModImage, null);
        Picasso.get()
                .load("http://files.example/s/poke02.png")
                .into(secondModImage, null);
        Picasso.get()
                .load("http://files.example/s/poke03.png")
                .into(thirdModImage, null);

        // Only the exact string "true" uses Google Mobile Ads with the unit id under poke_nat. Any
        // other value, or a missing key, shows the Appodeal native ad.
        String checkAd=Prefs.with(this).getString("poke_see","");

        if (checkAd.equals("true")){
            AdLoader adLoader = new AdLoader.Builder(this, Prefs.with(this).getString("poke_nat",""))
                    .forUnifiedNativeAd(this::showNativeAd)
                    .withAdListener(new ManagersAdListener(this))
                    .withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build();

            // Load the native ad.
            adLoader.loadAd(new AdRequest.Builder().build());
        }else {
            AppUtils.showAppodealNative(this, appodealAdView);
        }

    }
}
