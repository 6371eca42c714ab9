/*
 * Checks which native ad each of the four screens shows, based on the poke_see preference. When it
 * is unset or holds anything but "true", the loaded Appodeal native shows at once. When it is
 * "true", the Appodeal view stays hidden while AdMob loads, and each screen's listener shows the
 * Appodeal ad once AdMob reports failure.
 */
package com.calrator.mod_mcpe_pokemonsters.PokeCraftFiles;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.native_ad.views.NativeAdViewContentStream;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.mods.ui.support.AppUtils;

public class NativeAdTest extends AppTest {

    @Test
    public void eachScreenShowsTheAppodealNativeWithoutPokeSee() {
        Appodeal.setLoaded(Appodeal.NATIVE, true);
        // The details and install screens read the selected key, so a key is set before they
        // start.
        AppUtils.SelectedMod.key = "yan";
        for (NativeAdViewContentStream view : adViewsOfAllScreens()) {
            assertEquals(View.VISIBLE, view.getVisibility());
        }
    }

    @Test
    public void anyOtherPokeSeeValuePicksAppodeal() {
        Appodeal.setLoaded(Appodeal.NATIVE, true);
        setPokeSee("false");
        assertEquals(View.VISIBLE, start(PokeCraftManagers.class).appodealAdView.getVisibility());
    }

    @Test
    public void pokeSeeTruePicksAdMobAndEachScreenFallsBackToAppodealWhenItFails() throws Exception {
        Appodeal.setLoaded(Appodeal.NATIVE, true);
        AppUtils.SelectedMod.key = "sin";
        setPokeSee("true");
        List<NativeAdViewContentStream> views = adViewsOfAllScreens();
        for (NativeAdViewContentStream view : views) {
            // The view stays hidden while AdMob is chosen, until the failure callback calls
            // showAppodealNative.
            assertEquals(View.GONE, view.getVisibility());
        }
        // The SDK reports its failure after a 60 s timeout on the main looper's clock.
        for (int i = 0; i < 90 && views.stream().anyMatch(v -> v.getVisibility() != View.VISIBLE); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        for (NativeAdViewContentStream view : views) {
            assertEquals(View.VISIBLE, view.getVisibility());
        }
    }

    static List<NativeAdViewContentStream> adViewsOfAllScreens() {
        return Arrays.asList(start(PokeCraftMaino.class).appodealAdView,
                start(PokeCraftManagers.class).appodealAdView,
                start(PokeCraftrec.class).appodealAdView,
                start(PokeCraftInstall.class).appodealAdView);
    }
}
