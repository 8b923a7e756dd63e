package storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import app.data.DataStore;

/**
 * The identity of this install: a random UUID made on first use and kept in the app's
 * SharedPreferences (those of DataStore). The premium screen puts it into the contact link.
 */
public final class StorageManager {
    public static final String IDENTITY = "install.identity";

    public static final Object lock = new Object();
    public static StorageManager instance;

    public static final class Identity {
        public final String value;

        public Identity(String value) {
            this.value = value;
        }
    }

    public final SharedPreferences preferences;

    public StorageManager(Context context) {
        preferences = DataStore.factory.getInstance(context).preferences;
    }

    /**
     * It is synchronized so two first calls on one instance cannot make two identities.
     */
    public synchronized Identity getIdentity() {
        String value = preferences.getString(IDENTITY, null);
        if (value == null) {
            value = UUID.randomUUID().toString();
            // apply updates the in-memory preferences at once, so the next read sees the value
            // before the disk write ends.
            preferences.edit().putString(IDENTITY, value).apply();
        }
        return new Identity(value);
    }
}
