package tasks;

import android.content.Context;

import app.prescription.db.DbOperations;
import app.prescription.db.ListenerNotifier;
import app.prescription.db.PrescriptionManager;

/**
 * Kind 11 opens the databases for an operations owner on its database thread, then tells its
 * listeners on the main thread; kind 12 hands a value to a callback.
 */
public final class ResultRunnable implements Runnable {
    public final int kind;
    public final DbOperations owner;
    public final Context context;
    public final DbOperations.Callback callback;
    public final Object value;

    public ResultRunnable(DbOperations owner, Context context, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.context = context;
        this.callback = null;
        this.value = null;
    }

    public ResultRunnable(DbOperations.Callback callback, Object value, int kind) {
        this.kind = kind;
        this.owner = null;
        this.context = null;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public void run() {
        // Any kind other than 11 takes the callback path, which needs the callback from the second
        // constructor.
        if (kind == 11) {
            // The manager is set on the database thread before the main thread is told, so the
            // listeners see it.
            owner.blockingManager = PrescriptionManager.factory.getInstance(context);
            owner.mainHandler.post(new ListenerNotifier(owner, 0));
        } else {
            callback.onResult(value);
        }
    }
}
