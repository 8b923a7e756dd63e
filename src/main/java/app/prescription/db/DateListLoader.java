/*
 * Loads prescriptions for StreamSearch: fetchFirst returns the opening batch for an optional date
 * window, and fetchNext continues from the last prescription delivered. Both methods go through
 * getPrescriptionDao while holding the manager's monitor, so they query the DAO for whichever
 * session is current when the call is made.
 */
package app.prescription.db;

import android.os.Handler;

import app.model.Prescription;

import java.util.Calendar;
import java.util.List;

public final class DateListLoader extends StreamSearch<Prescription, Calendar> {

    public final DbOperations dbOperations;

    public DateListLoader(StreamSearch.StreamListener<Prescription, Calendar> streamListener, DbOperations dbOperations, Handler dbHandler) {
        super(dbHandler, streamListener);
        this.dbOperations = dbOperations;
    }

    @Override
    public final List<Prescription> fetchNext(Prescription previous, Calendar dateNext) {
        PrescriptionManager manager = dbOperations.blockingManager;
        if (dateNext == null) {
            synchronized (manager) {
                return manager.getPrescriptionDao().getPrescriptionsAfterId(
                        previous.date, previous.savedAt);
            }
        } else {
            synchronized (manager) {
                return manager.getPrescriptionDao().getPrescriptionsInRange(previous.date,
                        previous.savedAt, dateNext);
            }
        }
    }

    @Override
    public final List<Prescription> fetchFirst(Calendar datePrevious, Calendar dateNext) {
        PrescriptionManager manager = dbOperations.blockingManager;
        if (datePrevious != null && dateNext != null) {
            synchronized (manager) {
                return manager.getPrescriptionDao().getPrescriptionsBetween(datePrevious, dateNext);
            }
        } else if (datePrevious != null) {
            synchronized (manager) {
                return manager.getPrescriptionDao().getPrescriptionsForDate(datePrevious);
            }
        } else {
            if (dateNext != null) {
                synchronized (manager) {
                    return manager.getPrescriptionDao().getPrescriptionsOn(dateNext);
                }
            } else {
                synchronized (manager) {
                    return manager.getPrescriptionDao().getAllPrescriptions();
                }
            }
        }
    }

}
