/*
 * Details screen for the mod whose key the list screen stored in AppUtils.SelectedMod.key. It
 * shows that mod's picture, title and shared description, and loads one native ad whose source
 * follows the poke_see flag. Its button opens the install screen PokeCraftInstall, which reads the
 * same static key again, so both screens always show the same mod while the key is unchanged.
 */
package com.calrator.mod_mcpe_pokemonsters.PokeCraftFiles;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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
import app.mods.ui.support.DetailsAdListener;

public class PokeCraftrec extends AppCompatActivity{

    public ImageView imageReceiver;
    public TextView titleView,descView;
    public RelativeLayout receiverButton;
    /**
     * Read once in onCreate. Later changes to the static key do not refresh this screen.
     */
    public String modKey;

    public NativeAdViewContentStream appodealAdView;
    public TemplateView templateView;



    /**
     * The AdLoader calls this when a native ad arrives. It makes the template visible and fills it
     * with the ad, using default styling.
     */
    public void showNativeAd(UnifiedNativeAd nativeAd) {
        templateView.setVisibility(View.VISIBLE);
        NativeTemplateStyle styles = new NativeTemplateStyle();
        templateView.setStyles(styles);
        templateView.setNativeAd(nativeAd);
    }
    public LinearLayout detailsContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pokecraftallmodes);

        templateView=findViewById(R.id.my_Detailstemplate);
        detailsContainer=findViewById(R.id.natLinearDetails);
        modKey= AppUtils.SelectedMod.key;

        imageReceiver=(ImageView)findViewById(R.id.image_receiver);
        titleView=(TextView)findViewById(R.id.title_receiver);
        descView=(TextView)findViewById(R.id.des_receiver);
        receiverButton=(RelativeLayout)findViewById(R.id.btn_receiver);

        appodealAdView = findViewById(R.id.apAdPokkaft);

        // Only the exact string "true" selects Google Mobile Ads; any other value, or a missing
        // key, falls back to Appodeal.
        String checkAd=Prefs.with(this).getString("poke_see","");

        if (checkAd.equals("true")){
            // The listener is given this activity, and the ad itself goes to showNativeAd.
            AdLoader adLoader = new AdLoader.Builder(this, Prefs.with(this).getString("poke_nat",""))
                    .forUnifiedNativeAd(this::showNativeAd)
                    .withAdListener(new DetailsAdListener(this))
                    .withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build();

            // Load the native ad.
            adLoader.loadAd(new AdRequest.Builder().build());
        }else {
            AppUtils.showAppodealNative(this, appodealAdView);
        }
        // These are the same three keys as on the install screen. An unknown key leaves the
        // layout's defaults, and so does a null key, as when Android recreates this screen in a
        // new process.
        switch (String.valueOf(modKey)){
            case "yan":
                Picasso.get()
                        .load("http://files.example/s/poke01.png")
                        .into(imageReceiver, null);
                titleView.setText(R.string.advenced_dragon);
                descView.setText(R.string.mydescript);
                break;

            case "sin":
                Picasso.get()
                        .load("http://files.example/s/poke02.png")
                        .into(imageReceiver, null);
                titleView.setText(R.string.dragons_mod_1);
                descView.setText(R.string.mydescript);
                break;

            case "krad":
                Picasso.get()
                        .load("http://files.example/s/poke03.png")
                        .into(imageReceiver, null);
                titleView.setText(R.string.dragons_mod_2);
                descView.setText(R.string.mydescript);
                break;
        }
        // Opens the install screen without finishing this one, so Back returns here. No extras are
        // passed, because PokeCraftInstall reads the static key itself.
        receiverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(PokeCraftrec.this,PokeCraftInstall.class));
            }
        });
    }

}
