package com.daldazo.freeusavpn.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in its own SharedPreferences.
 */
public class Preferences {
    private final SharedPreferences preferences;

    public Preferences(Context context) {
        // The file is named after the package, and MODE_PRIVATE keeps it to this app.
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }
}
