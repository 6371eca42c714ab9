/*
 * Tests the mod list and the details screen together. The list requests one image per mod, each
 * inside its clickable item. A click stores the mod's key in AppUtils.SelectedMod and opens the
 * details screen, but waits for the interstitial to close when one is loaded. Details then show
 * the chosen mod and lead to the install screen.
 */
package com.calrator.mod_mcpe_pokemonsters.PokeCraftFiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.appodeal.ads.Appodeal;
import com.calrator.mod_mcpe_pokemonsters.R;

import org.junit.Test;

import java.util.Arrays;

import app.mods.ui.support.AppUtils;

public class ModsTest extends AppTest {

    static final String IMAGES = "http://files.example/s/poke0";

    @Test
    public void listRequestsEachModImageInItsOwnClickableItem() {
        PokeCraftManagers list = start(PokeCraftManagers.class);
        // Images are requested in the order yan, sin, krad, numbered 1 to 3 after the shared
        // prefix.
        assertEquals(Arrays.asList(IMAGES + "1.png", IMAGES + "2.png", IMAGES + "3.png"), requestedImages);
        assertSame(list.firstModImage.getParent(), list.findViewById(R.id.yan_img));
        assertSame(list.secondModImage.getParent(), list.findViewById(R.id.sin_img));
        assertSame(list.thirdModImage.getParent(), list.findViewById(R.id.krad_img));
        assertTrue(list.findViewById(R.id.yan_img).isClickable());
    }

    @Test
    public void pickingAModSetsItsKeyAndOpensTheDetails() {
        PokeCraftManagers list = start(PokeCraftManagers.class);
        int[] items = {R.id.yan_img, R.id.sin_img, R.id.krad_img};
        String[] keys = {"yan", "sin", "krad"};
        // nextStarted consumes the intent it returns, so each pass sees only the start made by its
        // own click.
        for (int i = 0; i < items.length; i++) {
            list.findViewById(items[i]).performClick();
            assertEquals(keys[i], AppUtils.SelectedMod.key);
            assertEquals(PokeCraftrec.class.getName(), nextStarted(list).getComponent().getClassName());
        }
    }

    @Test
    public void pickingAModWithAnInterstitialOpensTheDetailsWhenItCloses() {
        PokeCraftManagers list = start(PokeCraftManagers.class);
        Appodeal.setLoaded(Appodeal.INTERSTITIAL, true);
        list.findViewById(R.id.krad_img).performClick();
        // With an interstitial loaded, the click starts nothing itself. The start comes from the
        // close callback posted to the main looper, which nextStarted runs.
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals(PokeCraftrec.class.getName(), nextStarted(list).getComponent().getClassName());
    }

    @Test
    public void detailsShowTheSelectedModAndItsButtonOpensTheInstallScreen() {
        // Each row holds key, image number and title. For example, sin requests image 2 and shows
        // the title Dragons Mod 1.
        String[][] mods = {{"yan", "1", "Advanced Dragon"}, {"sin", "2", "Dragons Mod 1"}, {"krad", "3", "Dragons Mod 2"}};
        for (String[] mod : mods) {
            AppUtils.SelectedMod.key = mod[0];
            // Cleared so that only this screen's image request is compared.
            requestedImages.clear();
            PokeCraftrec details = start(PokeCraftrec.class);
            assertEquals(Arrays.asList(IMAGES + mod[1] + ".png"), requestedImages);
            assertEquals(mod[2], details.titleView.getText().toString());
            assertEquals(details.getString(R.string.mydescript), details.descView.getText().toString());
            details.receiverButton.performClick();
            assertEquals(PokeCraftInstall.class.getName(), nextStarted(details).getComponent().getClassName());
        }
        // A screen that Android recreates in a new process finds no key: it keeps the layout's text.
        AppUtils.SelectedMod.key = null;
        // Both the details title and the install title come from the static key, so with a null
        // key both stay empty.
        assertEquals("", start(PokeCraftrec.class).titleView.getText().toString());
        assertEquals("", start(PokeCraftInstall.class).titleView.getText().toString());
    }
}
