/*
 * Provides one process-wide instance, built lazily under a lock, that exposes the DataStore's
 * SharedPreferences and fans out change notifications to usage callbacks. Callers register
 * no-argument listeners, and ChangeListener.onChanged forwards to UsageListeners.notifyListeners,
 * which runs all of them. Construction shares PlayStorePurchaseManager's singleton with
 * PreferencesManager. For premium users it also sets "usage.screenAnalysisVersionSeen" to 1 while
 * it is still 0.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import billing.PlayStorePurchaseManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.data.DataStore;

public final class UsageTracker {
    public static final Companion Companion = new Companion();

    public static UsageTracker instance;
    public static final Object lock = new Object();

    public final DataStore dataStore;
    public final UsageListeners listeners;
    /** The store's preferences and the listeners, under the names the screens use. */
    public final Preferences preferences;
    public final ChangeListener changeListener;
    /** The same two under the names the prescription form uses. */
    public final Preferences store;
    public final ChangeListener listener;

    public UsageTracker(Context context) {
        dataStore = DataStore.Companion.getInstance(context);
        listeners = new UsageListeners();
        preferences = new Preferences(dataStore.preferences);
        // Must be created after listeners, because ChangeListener is an inner class that reaches
        // this instance's listeners field.
        changeListener = new ChangeListener();
        store = preferences;
        listener = changeListener;
        PlayStorePurchaseManager settings;
        // Same lock and singleton field as in PreferencesManager, so whichever class is built
        // first creates the shared purchase manager.
        synchronized (PlayStorePurchaseManager.lock) {
            if (PlayStorePurchaseManager.instance == null) {
                Context applicationContext = context.getApplicationContext();
                PlayStorePurchaseManager.instance = new PlayStorePurchaseManager(applicationContext);
            }

            settings = PlayStorePurchaseManager.instance;
            if (settings == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }
        }

        // For non-premium users the key is left as it is. Once it is 1 the inner check fails, so
        // the write happens at most once.
        if (settings.isPremium()) {
            if (dataStore.preferences.getInt("usage.screenAnalysisVersionSeen", 0) == 0) {
                dataStore.preferences.edit()
                    .putInt("usage.screenAnalysisVersionSeen", 1)
                    .apply();
            }
        }
    }

    public static UsageTracker get(Context context) {
        return Companion.getInstance(context);
    }

    public void registerListener(Function0<Unit> listener) {
        listeners.add(listener);
    }

    public void unregisterListener(Function0<Unit> listener) {
        listeners.remove(listener);
    }

    public static final class Preferences {
        public final SharedPreferences sharedPreferences;

        Preferences(SharedPreferences sharedPreferences) {
            this.sharedPreferences = sharedPreferences;
        }
    }

    /**
     * Not static, so each ChangeListener notifies the listeners of the tracker that created it.
     */
    public final class ChangeListener {
        /** Tells the usage listeners that a "seen" value changed. */
        public void onChanged() {
            listeners.notifyListeners();
        }
    }

    public static final class Companion {
        /**
         * The application context is used so the long-lived instance does not hold the caller's
         * context; creation happens inside the lock, so only one instance is built.
         */
        public UsageTracker getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            synchronized (lock) {
                if (instance == null) {
                    instance = new UsageTracker(context.getApplicationContext());
                }

                UsageTracker manager = instance;
                if (manager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("manager");
                    throw null;
                }

                return manager;
            }
        }
    }
}
