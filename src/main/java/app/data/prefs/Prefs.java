/*
 * Gives a screen one-call access to the app's default SharedPreferences; with(context) makes a new
 * wrapper on each call, but every wrapper reads the same stored values.
 */
package app.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads the app's settings from its default SharedPreferences.
 */
public class Prefs {

    public SharedPreferences preferences;

    public Prefs(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static Prefs with(Context context) {
        return new Prefs(context);
    }

    /**
     * Returns defaultValue when the key was never stored.
     */
    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
