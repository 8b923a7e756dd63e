/*
 * Stores the current profile id in the session DataStore and notifies registered callbacks when it
 * is set. One instance is created lazily under a static lock, built from the application context
 * of the first caller. setActiveProfileId writes the store first and then calls every registered
 * listener with the new id, while getActiveProfileId reads straight from the store.
 */
package billing;

import android.content.Context;

import app.data.DataStore;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProfilesManager {
    public static final ManagerFactory factory;

    public static final class ManagerFactory {
        public final ProfilesManager getInstance(final Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            synchronized (ProfilesManager.lock) {
                if (ProfilesManager.instance == null) {
                    // Later callers' contexts are ignored once the instance exists.
                    final Context applicationContext = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
                    ProfilesManager.instance = new ProfilesManager(applicationContext);
                }
                final ProfilesManager manager = ProfilesManager.instance;
                if (manager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("manager");
                    throw null;
                }
                return manager;
            }
        }
    }

    public ProfilesManager(final Context context) {
        // The store is obtained once at construction and kept for the life of the manager.
        this.store = DataStore.SessionStoreFactory.getInstance(context);
        this.listeners = new ProfileChangeListeners();
    }

    public static ProfilesManager get(final Context context) {
        return factory.getInstance(context);
    }

    public void registerListener(Function1<Long, Unit> listener) {
        listeners.add(listener);
    }

    public void unregisterListener(Function1<Long, Unit> listener) {
        listeners.remove(listener);
    }

    public long getActiveProfileId() {
        // Read from the store on each call rather than cached here.
        return store.getCurrentProfileId();
    }

    /**
     * Makes another profile the current one and tells the listeners its id.
     */
    public void setActiveProfileId(long id) {
        // The store is written before any listener runs, so a listener calling getActiveProfileId
        // already sees the new id.
        store.setCurrentProfileId(id);
        // There is no comparison with the old id: setting the same id again still notifies every
        // listener.
        for (Function1<Long, Unit> listener : listeners.items) {
            listener.invoke(id);
        }
    }

    public final DataStore store;
    public final ProfileChangeListeners listeners;
    public static final Object lock;
    public static ProfilesManager instance;
    static {
        final ManagerFactory companion = new ManagerFactory();
        factory = companion;
        lock = new Object();
    }
}
