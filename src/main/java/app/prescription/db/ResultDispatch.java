/*
 * Runnable that hands Unit to a callback when run, used to report a finished save, delete or
 * profile removal. Every kind calls the callback the same way. Kind 3 only adds an explicit null
 * check first, so a null callback fails with a named-parameter error instead of a bare
 * NullPointerException.
 */
package app.prescription.db;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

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
                this.callback.onResult(Unit.INSTANCE);
                return;
            }
            case 1 : {
                this.callback.onResult(Unit.INSTANCE);
                return;
            }
            case 2 : {
                this.callback.onResult(Unit.INSTANCE);
                return;
            }
            case 3 : {
                DbOperations.Callback callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$it");
                callback.onResult(Unit.INSTANCE);
                return;
            }
            default : {
                this.callback.onResult(Unit.INSTANCE);
                return;
            }
        }
    }
}
