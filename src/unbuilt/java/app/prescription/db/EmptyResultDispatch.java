package app.prescription.db;

import x5.h_2;

/**
 * Delivers the unit value to a callback; both kinds behave the same.
 */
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
            case 0 -> this.callback.onResult(h_2.a);
            default -> this.callback.onResult(h_2.a);
        }
    }
}
