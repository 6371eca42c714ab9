package app.mods.ui.support;

import com.calrator.mod_mcpe_pokemonsters.PokeCraftFiles.PokeCraftManagers;
import com.google.android.gms.ads.AdListener;

/**
 * When the AdMob native ad fails to load, the PokeCraftManagers screen shows the Appodeal native instead.
 */
public class ManagersAdListener extends AdListener {

    public PokeCraftManagers activity;

    public ManagersAdListener(PokeCraftManagers activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        AppUtils.showAppodealNative(activity, activity.appodealAdView);
    }
}
