package app.mods.ui.support;

import com.calrator.mod_mcpe_pokemonsters.PokeCraftFiles.PokeCraftInstall;
import com.google.android.gms.ads.AdListener;

/**
 * When the AdMob native ad fails to load, the PokeCraftInstall screen shows the Appodeal native instead.
 */
public class InstallAdListener extends AdListener {

    public PokeCraftInstall activity;

    public InstallAdListener(PokeCraftInstall activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        AppUtils.showAppodealNative(activity, activity.appodealAdView);
    }
}
