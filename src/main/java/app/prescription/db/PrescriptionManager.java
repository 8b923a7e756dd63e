/*
 * Holds one process-wide set of Room DAOs. The diagnosis, drug and main prescription DAOs come
 * from a single app database built in the constructor. getPrescriptionDao picks the prescription
 * DAO for the session id currently held by DataStore, opening a separate database file for any
 * non-main session. It caches the choice until the id changes and changes its cache fields without
 * locking of its own, so the shown loaders call it inside synchronized(manager).
 */
package app.prescription.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import com.pelvanor.prescriptionmaker.db.AppDatabase;
import com.pelvanor.prescriptionmaker.db.PrescriptionsDatabase;

import java.util.Arrays;

import app.data.DataStore;

public final class PrescriptionManager {

    public static final Factory factory = new Factory();
    public static final Object lock = new Object();
    public static PrescriptionManager instance;
    public final Context context;
    public final DataStore sessionStore;
    public final Migration[] migrations = { };
    public final RecentDiagnosisDao diagnosisDao;
    public final RecentCustomDrugDao customDrugDao;
    public final RecentDefaultDrugDao defaultDrugDao;
    public final PrescriptionDao prescriptionDao;
    /**
     * Together with cachedId, this is the DAO handed out for the last session id seen. It stays
     * null until the first call.
     */
    public PrescriptionDao prescriptionDaoCache;
    /** The open database of the cached non-main session, closed when the session changes. */
    public PrescriptionsDatabase sessionDatabase;
    public long cachedId;

    public PrescriptionManager(Context context) {
        this.context = context;
        sessionStore = DataStore.factory.getInstance(context);
        RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context, AppDatabase.class, "prescription_maker");
        Migration[] appMigrations = new PrescriptionDatabase(context).migrations;
        builder.addMigrations(Arrays.copyOf(appMigrations, appMigrations.length));
        AppDatabase database = builder.build();
        prescriptionDao = database.getPrescriptionDao();
        defaultDrugDao = database.getRecentDefaultDrugDao();
        customDrugDao = database.getRecentCustomDrugDao();
        diagnosisDao = database.getRecentDiagnosisDao();
    }

    public final PrescriptionDao getPrescriptionDao() {
        long sessionId = sessionStore.getSessionId();
        // The cache is reused only while the stored id still matches. For example, with cachedId 7
        // a session of 7 returns the cached DAO, while a session of 9 rebuilds it.
        if (prescriptionDaoCache != null && sessionId == cachedId) {
            return prescriptionDaoCache;
        }
        Long mainSessionId;
        PrescriptionDao prescriptionDao;
        // The previous session database is closed before switching, even when switching to the
        // main session, so at most one per-session database stays open.
        if (sessionDatabase != null) {
            sessionDatabase.close();
            sessionDatabase = null;
        }

        // The main session keeps its prescriptions in the app database, others in their own database
        if ((mainSessionId = sessionStore.getMainSessionId()) != null && sessionId == mainSessionId) {
            prescriptionDao = this.prescriptionDao;
        } else {
            RoomDatabase.Builder<PrescriptionsDatabase> builder = Room.databaseBuilder(context,
                    PrescriptionsDatabase.class, "prescription_maker_prescriptions_" + sessionId);
            builder.addMigrations(Arrays.copyOf(migrations, migrations.length));
            PrescriptionsDatabase database = builder.build();
            prescriptionDao = database.getPrescriptionDao();
            sessionDatabase = database;
        }
        cachedId = sessionId;
        prescriptionDaoCache = prescriptionDao;
        return prescriptionDao;
    }

    public static PrescriptionManager getInstance(Context context) {
        return factory.getInstance(context);
    }

    public final PrescriptionDao prescriptionDao() {
        return getPrescriptionDao();
    }

    public static final class Factory {
        public final PrescriptionManager getInstance(Context context) {
            synchronized (lock) {
                if (instance == null) {
                    // The application context is kept so the singleton does not retain a
                    // shorter-lived context from a caller. Later calls ignore their argument.
                    instance = new PrescriptionManager(context.getApplicationContext());
                }
                //noinspection ConstantConditions
                return instance;
            }
        }
    }

}
