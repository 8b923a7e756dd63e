/*
 * Creates the shared OtherPurchaseManager on the first request and returns that same instance on
 * later calls. Holding OtherPurchaseManager.lock lets only one of several concurrent first calls
 * create it.
 */
package util;

import android.content.Context;

import com.pelvanor.prescriptionmaker.managers.OtherPurchaseManager;

/**
 * The shared OtherPurchaseManager, made once from the application context.
 */
public final class OtherPurchaseManagerProvider {
    private OtherPurchaseManagerProvider() {
    }

    public static OtherPurchaseManager get(Context context) {
        synchronized (OtherPurchaseManager.lock) {
            if (OtherPurchaseManager.instance == null) {
                // The application context is passed, not the caller's, since this one instance
                // outlives whatever asked first.
                OtherPurchaseManager.instance = new OtherPurchaseManager(context.getApplicationContext());
            }
            return OtherPurchaseManager.instance;
        }
    }
}
