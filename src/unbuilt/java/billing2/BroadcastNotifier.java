/*
 * Runnable that hands result, with null for the purchases, to the listener of the
 * PurchaseBroadcastReceiver held in client.broadcastManager.stream, or logs a warning when no
 * listener is set.
 */
package billing2;

import internal.BillingLog;

/**
 * Notifies the broadcast receiver's listener of a billing result with no purchases list.
 */
public final class BroadcastNotifier implements Runnable {

    public final BillingClientCore client;
    public final BillingResult result;

    public BroadcastNotifier(final BillingClientCore client, final BillingResult result) {
        this.client = client;
        this.result = result;
    }

    @Override
    public final void run() {
        // stream must hold a PurchaseBroadcastReceiver, or this cast throws ClassCastException.
        if (((PurchaseBroadcastReceiver) client.broadcastManager.stream).listener != null) {
            ((PurchaseBroadcastReceiver) client.broadcastManager.stream).listener.onPurchasesUpdated(result, null);
        } else {
            client.broadcastManager.stream.getClass();
            BillingLog.warn("BillingClient", "No valid listener is set in BroadcastManager");
        }
    }
}
