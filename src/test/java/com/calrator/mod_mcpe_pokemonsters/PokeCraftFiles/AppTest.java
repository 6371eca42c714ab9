/*
 * Base for the screen tests. Before each test it gives Picasso a recording singleton and marks no
 * interstitial or native ad as loaded. Subclasses then use start, setPokeSee and nextStarted.
 */
package com.calrator.mod_mcpe_pokemonsters.PokeCraftFiles;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.appodeal.ads.Appodeal;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Shared set-up: the app as the manifest declares it, no ad loaded, image requests recorded. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    final List<String> requestedImages = new ArrayList<>();

    @Before
    public void setUpApp() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Picasso keeps its instance in a private static field. Setting that field by reflection
        // makes Picasso.get() return this recording instance.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, new Picasso.Builder(RuntimeEnvironment.getApplication())
                .requestTransformer(request -> {
                    requestedImages.add(request.uri.toString());
                    return request;
                }).build());
        // The loaded set is static, so ads loaded in one test would otherwise still count as
        // loaded in the next.
        Appodeal.setLoaded(Appodeal.INTERSTITIAL, false);
        Appodeal.setLoaded(Appodeal.NATIVE, false);
    }

    static void setPokeSee(String value) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("poke_see", value).commit();
    }

    static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    static Intent nextStarted(Activity activity) {
        // Runs the tasks posted to the main looper first. That way a start made later, such as one
        // run from an interstitial's close callback, is recorded before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }
}
