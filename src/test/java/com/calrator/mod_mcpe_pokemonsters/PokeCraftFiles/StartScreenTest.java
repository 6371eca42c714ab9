/*
 * Tests the app's start. The Application runs first and stores the package name, and the
 * manifest's launcher shows Rate, Start and Privacy Policy. The tests then check what each button
 * does. Robolectric's activity check is switched on for some cases, so a start either resolves
 * through a handler that canOpen registered or fails.
 */
package com.calrator.mod_mcpe_pokemonsters.PokeCraftFiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Button;

import com.appodeal.ads.Appodeal;
import com.calrator.mod_mcpe_pokemonsters.R;
import com.microsoft.appcenter.AppCenter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class StartScreenTest extends AppTest {

    /**
     * The app's own store entry in market and web form. Rate tries the market form first, then the
     * web form.
     */
    static final String MARKET = "market://details?id=com.calrator.mod_mcpe_pokemonsters";
    static final String WEB = "http://play.google.com/store/apps/details?id=com.calrator.mod_mcpe_pokemonsters";

    @Test
    public void startRunsTheApplicationThenTheLauncherWithItsThreeButtons() throws Exception {
        // Robolectric creates the manifest's Application before the test, so this static value
        // proves PokeCraftAPP ran.
        assertEquals("com.calrator.mod_mcpe_pokemonsters", PokeCraftAPP.appInitializer.packageName);
        assertTrue(AppCenter.isConfigured());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.calrator.mod_mcpe_pokemonsters");
        // The class is taken from the launch intent, so the test follows whichever activity the
        // manifest marks as launcher.
        Activity main = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertEquals("Rate", ((Button) main.findViewById(R.id.rateApp)).getText().toString());
        assertEquals("Start", ((Button) main.findViewById(R.id.startApp)).getText().toString());
        assertEquals("Privacy Policy", ((Button) main.findViewById(R.id.policiPrivacy)).getText().toString());
    }

    @Test
    public void rateOpensTheMarketLinkThenTheWebLinkThenToasts() {
        // With checks on, a start that no handler resolves throws. So neither link opens and the
        // screen falls back to its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        PokeCraftMaino main = start(PokeCraftMaino.class);
        main.findViewById(R.id.rateApp).performClick();
        assertNull(nextStarted(main));
        assertEquals("You don't have any app that can open this link", ShadowToast.getTextOfLatestToast());

        // Only the web link resolves now, so the market attempt fails and the web start is
        // recorded.
        canOpen(WEB);
        main.findViewById(R.id.rateApp).performClick();
        assertEquals(WEB, nextStarted(main).getDataString());

        // Once both links resolve, the market link is used.
        canOpen(MARKET);
        main.findViewById(R.id.rateApp).performClick();
        assertEquals(MARKET, nextStarted(main).getDataString());
    }

    @Test
    public void startOpensTheModListAtOnceOrWhenTheInterstitialCloses() {
        PokeCraftMaino main = start(PokeCraftMaino.class);
        main.findViewById(R.id.startApp).performClick();
        assertEquals(PokeCraftManagers.class.getName(), nextStarted(main).getComponent().getClassName());

        Appodeal.setLoaded(Appodeal.INTERSTITIAL, true);
        main.findViewById(R.id.startApp).performClick();
        // The loaded interstitial defers the start to its posted close callback.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(PokeCraftManagers.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void privacyOpensThePolicyOrDoesNothing() {
        PokeCraftMaino main = start(PokeCraftMaino.class);
        main.findViewById(R.id.policiPrivacy).performClick();
        assertEquals("https://privacy.example/privacy-policy.html", nextStarted(main).getDataString());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.findViewById(R.id.policiPrivacy).performClick();
        // With checks on and no handler for the policy link, the click records no start.
        assertNull(nextStarted(main));
    }

    /**
     * Registers an activity for a VIEW intent with exactly this URI, so starting that intent
     * passes the activity check.
     */
    static void canOpen(String uri) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "store";
        info.activityInfo.name = "store.View";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
    }
}
