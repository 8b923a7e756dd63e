package languages;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

import app.data.DataStore;
import model.Profile;

/**
 * Gives contexts in the language the current profile chose.
 */
public final class LanguagesManager {
    public static final LanguagesManager INSTANCE = new LanguagesManager();
    /**
     * Companion is the same object as INSTANCE.
     */
    public static final LanguagesManager Companion = INSTANCE;

    /**
     * A context whose configuration has the current profile's locale, or the context itself when
     * the profile chose none.
     */
    public Context getLocalizedContext(Context context) {
        Profile profile = DataStore.SessionStoreFactory.getInstance(context).getCurrentProfile();
        if (profile == null || profile.localeCode == null) {
            return context;
        }
        // The configuration is copied, so the given context's own configuration is left unchanged.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        // The stored code is read as a language tag.
        configuration.setLocale(Locale.forLanguageTag(profile.localeCode));
        return context.createConfigurationContext(configuration);
    }

    /**
     * This gives the same result as getLocalizedContext.
     */
    public Context localizedContext(Context context) {
        return getLocalizedContext(context);
    }

    /**
     * This gives the same result as getLocalizedContext on the single instance.
     */
    public static Context localized(Context context) {
        return INSTANCE.getLocalizedContext(context);
    }

    /** The store that holds the current profile and its language. */
    public DataStore getProfileManager(Context context) {
        return DataStore.SessionStoreFactory.getInstance(context);
    }
}
