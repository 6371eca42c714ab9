package app.mods.ui.support;

import com.calrator.mod_mcpe_pokemonsters.PokeCraftFiles.PokeCraftMaino;
import com.google.android.gms.ads.AdListener;

/**
 * When the AdMob native ad fails to load, the PokeCraftMaino screen shows the Appodeal native instead.
 */
public class MainAdListener extends AdListener {

    public PokeCraftMaino activity;

    public MainAdListener(PokeCraftMaino activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        AppUtils.showAppodealNative(activity, activity.appodealAdView);
    }
}
