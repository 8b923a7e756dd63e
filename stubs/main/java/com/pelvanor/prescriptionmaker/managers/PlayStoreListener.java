// Stand-in glue of the Google Play Billing purchase manager (billing.PlayStorePurchaseManager, itself a
// stand-in): the listener the manager tells of a change of its purchase state. As the stand-in
// manager never starts, only its launchPurchaseFlow calls it.
package com.pelvanor.prescriptionmaker.managers;

import billing.PlayStorePurchaseManager;

public final class PlayStoreListener {

    /** What the premium screen is told: whether the store is reachable and premium is bought. */
    public interface StateListener {
        void onPurchaseStateChanged(boolean available, boolean premium);
    }

    public final PlayStorePurchaseManager manager;
    public final StateListener listener;

    public PlayStoreListener(PlayStorePurchaseManager manager, StateListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    public void onStateChanged() {
        listener.onPurchaseStateChanged(manager.isAvailable(), manager.isPremium());
    }
}
