package app.prescription.db;

import p6.z;
import x5.h_2;

/**
 * Runs a callback with the same unit value whatever the kind; only kind 3 adds a null check.
 */
public final class ResultDispatch implements Runnable {
    public ResultDispatch(DbOperations.Callback callback, int type) {
        this.kind = type;
        this.callback = callback;
    }

    public final int kind;
    public final DbOperations.Callback callback;

    public final void run() {
        switch (this.kind) {
            case 0 : {
                this.callback.onResult(h_2.a);
                return;
            }
            case 1 : {
                this.callback.onResult(h_2.a);
                return;
            }
            case 2 : {
                this.callback.onResult(h_2.a);
                return;
            }
            case 3 : {
                DbOperations.Callback callback = this.callback;
                z.f(callback, "$it");
                callback.onResult(h_2.a);
                return;
            }
            default : {
                this.callback.onResult(h_2.a);
                return;
            }
        }
    }
}
