/*
 * Creates the shared StorageManager on the first request, under StorageManager.lock, from the
 * application context, and returns that same instance on every later call.
 */
package util;

import android.content.Context;

import storage.StorageManager;

/**
 * The shared StorageManager, made once from the application context.
 */
public final class StorageManagerProvider {
    private StorageManagerProvider() {
    }

    public static StorageManager get(Context context) {
        synchronized (StorageManager.lock) {
            if (StorageManager.instance == null) {
                StorageManager.instance = new StorageManager(context.getApplicationContext());
            }
            return StorageManager.instance;
        }
    }
}
