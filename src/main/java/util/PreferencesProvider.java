package util;

import android.content.Context;

import app.prefs.UsageTracker;

/**
 * The shared UsageTracker, whose preferences hold the screens' "seen" notices.
 */
public final class PreferencesProvider {
    private PreferencesProvider() {
    }

    public static UsageTracker get(Context context) {
        // Forwards to UsageTracker's companion getInstance and keeps no instance of its own.
        return UsageTracker.Companion.getInstance(context);
    }
}
