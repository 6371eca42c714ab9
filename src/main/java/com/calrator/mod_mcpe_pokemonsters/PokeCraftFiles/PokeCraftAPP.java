/*
 * Application class that runs once per process start: it creates the shared AppInitializer,
 * initializes it with this app's package name, and then starts App Center with its Analytics and
 * Crashes modules.
 */
package com.calrator.mod_mcpe_pokemonsters.PokeCraftFiles;

import android.annotation.SuppressLint;

import androidx.multidex.MultiDexApplication;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import app.core.setup.init.AppInitializer;

public class PokeCraftAPP extends MultiDexApplication {

    /**
     * Static, so it can be reached without an instance of this class; it stays null until onCreate
     * assigns it.
     */
    @SuppressLint("StaticFieldLeak")
    public static AppInitializer appInitializer;

    @Override
    public void onCreate() {
        super.onCreate();

        appInitializer = new AppInitializer();
        appInitializer.init(getPackageName());

        AppCenter.start(this, "00000000-0000-0000-0000-000000000000",
                Analytics.class, Crashes.class);
    }
}
