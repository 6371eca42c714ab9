package app.mods.ui.support;

import com.calrator.mod_mcpe_pokemonsters.PokeCraftFiles.PokeCraftrec;
import com.google.android.gms.ads.AdListener;

/**
 * When the AdMob native ad fails to load, the PokeCraftrec screen shows the Appodeal native instead.
 */
public class DetailsAdListener extends AdListener {

    public PokeCraftrec activity;

    public DetailsAdListener(PokeCraftrec activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        AppUtils.showAppodealNative(activity, activity.appodealAdView);
    }
}
