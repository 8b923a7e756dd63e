/*
 * Bridges the Android service connection to the billing client. On connect it stores a service
 * object on client and submits a ConnectTask through client.submitWithTimeout with a 30000 ms
 * limit. On disconnect it clears the service, resets connectionState to 0 and tells the listener.
 * notifyListener and the disconnect callback both hold lock while they use listener, so these two
 * never run it at the same time.
 */
package billing2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import internal.BillingLog;
import internal.BillingService;
import internal.BillingServiceProxy;

public final class BillingServiceConnection implements ServiceConnection {

    public final BillingClientCore client;

    public final Object lock;
    public ConnectionListener listener;

    public BillingServiceConnection(final BillingClientCore client, final ConnectionListener listener) {
        this.client = client;
        lock = new Object();
        this.listener = listener;
    }

    public final void notifyListener(final BillingResult billingResult) {
        synchronized (lock) {
            if (listener != null) {
                listener.onSetupFinished(billingResult);
            }
        }
    }

    @Override
    public final void onServiceConnected(final ComponentName name, final IBinder service) {
        BillingLog.info("BillingClient", "Billing service connected.");
        BillingService billingService;
        // A null binder leaves client.billingService null before the task is submitted.
        if (service == null) {
            billingService = null;
        } else {
            // Use the local implementation when the binder lives in this process, otherwise a proxy
            IInterface localInterface = service.queryLocalInterface("");
            billingService = localInterface instanceof BillingService
                    ? (BillingService) localInterface
                    : new BillingServiceProxy(service);
        }
        client.billingService = billingService;
        Callable<?> connectionCallable = new ConnectTask(this);

        Future<?> connectionFuture = client.submitWithTimeout(
                connectionCallable,
                30000L,
                new ConnectionAction(this, 1),
                client.timeoutHandler());
        // When submitWithTimeout returns no future, the listener hears client.connectionResult()
        // at once.
        if (connectionFuture == null) {
            notifyListener(client.connectionResult());
        }
    }

    @Override
    public final void onServiceDisconnected(final ComponentName name) {
        BillingLog.warn("BillingClient", "Billing service disconnected.");
        client.billingService = null;
        // Both fields are cleared before the listener runs, so onDisconnected already sees a
        // client with no service.
        client.connectionState = 0;
        synchronized (lock) {
            if (listener != null) {
                listener.onDisconnected();
            }
        }
    }
}
