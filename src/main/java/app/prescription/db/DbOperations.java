/*
 * Singleton hub that runs database work on a dedicated background thread and delivers results on
 * the main thread. Callers post operation Runnables such as DbOperation to dbHandler. Each
 * operation locks the shared blockingManager, calls a DAO, then posts callbacks and Listener
 * notifications to mainHandler. Companion.getInstance creates the single instance lazily under a
 * static lock, and the constructor queues a setup task on the new thread ahead of any later
 * operation.
 */
package app.prescription.db;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.model.Prescription;
import kotlin.jvm.internal.Intrinsics;
import tasks.ResultRunnable;

public final class DbOperations {

    public interface Callback<T> {
        void onResult(T t);
    }

    /**
     * Left non-final and read by every operation. While it is null, operations throw an
     * uninitialized-property error instead of touching the database.
     */
    public PrescriptionManager blockingManager;
    public final Handler mainHandler;
    public final Handler dbHandler;
    public final ListenerList listeners;

    public static final Companion INSTANCE = new Companion();
    public static final Companion Companion = INSTANCE;
    public static final Object lock = new Object();
    public static DbOperations manager;

    public static final class Companion {
        public final DbOperations getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // The static lock ensures that concurrent first calls create only one instance.
            synchronized (lock) {
                if (manager == null) {
                    // Keeping the application context rather than the caller's stops the static
                    // instance from holding on to, for example, an Activity.
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
                    manager = new DbOperations(applicationContext);
                }
                DbOperations instance = manager;
                if (instance != null) {
                    return instance;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("manager");
                    throw null;
                }
            }
        }
    }

    public DbOperations(Context context) {
        HandlerThread thread = new HandlerThread("DbOperations");
        // The thread must be started before getLooper is called, because getLooper returns null
        // for a thread that is not alive.
        thread.start();

        mainHandler = new Handler(Looper.getMainLooper());
        dbHandler = new Handler(thread.getLooper());
        // Posted first to the new thread, so it runs before any operation posted later through
        // dbHandler.
        dbHandler.post(new ResultRunnable(this, context, 11));

        listeners = new ListenerList();
    }

    public static DbOperations getInstance(Context context) {
        return INSTANCE.getInstance(context);
    }

    public static DbOperations get(Context context) {
        return INSTANCE.getInstance(context);
    }

    /**
     * The write and update operations call these listeners on the main thread after each save,
     * update or delete.
     */
    public final void registerListener(Listener listener) {
        listeners.add(listener);
    }

    public final void unregisterListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Same as fetchPrescription: the callback must not be null, and it receives the prescription
     * on the main thread.
     */
    public final void getPrescription(long prescriptionId, final Callback<Prescription> resultCallback) {
        fetchPrescription(prescriptionId, resultCallback);
    }

    public interface Listener {
        void onDatabaseOpened();
        void onDatabaseClosed();

        void onPrescriptionSaved(Prescription prescription);
        void onPrescriptionUpdated(Prescription prescription);
        void onPrescriptionDeleted(Prescription prescription);
    }

    public final void fetchPrescription(long prescriptionId, final Callback<Prescription> resultCallback) {
        dbHandler.post(new DbOperation(this, prescriptionId, resultCallback, 0));
    }
}
