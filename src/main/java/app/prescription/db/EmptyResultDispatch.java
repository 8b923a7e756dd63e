/*
 * Runnable that calls a callback with Unit when run. Both kind values behave the same, and it is
 * posted to the main handler after a delete finishes.
 */
package app.prescription.db;

import kotlin.Unit;

public final class EmptyResultDispatch implements Runnable {
    public EmptyResultDispatch(DbOperations.Callback callback, int type) {
        this.kind = type;
        this.callback = callback;
    }

    public final int kind;
    public final DbOperations.Callback callback;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0 -> this.callback.onResult(Unit.INSTANCE);
            default -> this.callback.onResult(Unit.INSTANCE);
        }
    }
}
