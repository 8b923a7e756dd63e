/*
 * Runnable that calls onConnectionResult with the shared BillingResults.presetResult and
 * ResultReason.presetReason. It casts target to DefaultConnectionCallback, so any other
 * ConnectionCallback implementation fails with ClassCastException when run.
 */
package billing2;

import internal.ResultReason;

/**
 * Reports a preset billing result to the connection callback.
 */
public final class ConnectionCallbackTask implements Runnable {

    public final ConnectionCallback target;

    public ConnectionCallbackTask(final ConnectionCallback target) {
        this.target = target;
    }

    @Override
    public final void run() {
        ((DefaultConnectionCallback)this.target).onConnectionResult(BillingResults.presetResult, ResultReason.presetReason);
    }
}
