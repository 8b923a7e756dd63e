/*
 * Runnable that checks whether a future has finished. If not, it cancels the future, logs a
 * warning and runs the optional timeoutAction. A future that has already finished is left alone,
 * and nothing else happens.
 */
package billing2;

import java.util.concurrent.Future;

import internal.BillingLog;

public final class FutureTimeoutTask implements Runnable {

    public final Future future;
    public final Runnable timeoutAction;

    public FutureTimeoutTask(final Future future, final Runnable timeoutAction) {
        this.future = future;
        this.timeoutAction = timeoutAction;
    }

    @Override
    public final void run() {
        if (!future.isDone() && !future.isCancelled()) {
            // Passing true interrupts the thread running the task, if it has started.
            future.cancel(true);
            BillingLog.warn(
                    "BillingClient",
                    "Async task is taking too long, cancel it!");
            if (timeoutAction != null) {
                timeoutAction.run();
            }
        }
    }
}
