/*
 * Polls a condition against the blocking PrescriptionManager on the database handler. Once the
 * condition returns false, it posts a ListenerNotifier built from dbOperations and 1 to the main
 * handler.
 */
package app.prescription.db;

import app.functions.UnaryFunction;

public final class ConditionPoller implements Runnable {

    public final UnaryFunction<PrescriptionManager, Boolean> predicate;
    public final DbOperations dbOperations;

    public ConditionPoller(UnaryFunction<? super PrescriptionManager, Boolean> predicate, DbOperations dbOperations) {
        this.predicate = (UnaryFunction<PrescriptionManager, Boolean>) predicate;
        this.dbOperations = dbOperations;
    }

    @Override
    public final void run() {
        // Keeps re-posting itself while the predicate returns true, then notifies on the main handler
        if (predicate.apply(dbOperations.dbManagerBlocking)) {
            // Posting queues the next check behind other pending database work instead of looping
            // in place.
            dbOperations.dbHandler.post(this);
        } else {
            dbOperations.mainHandler.post(new ListenerNotifier(dbOperations, 1));
        }
    }

}
