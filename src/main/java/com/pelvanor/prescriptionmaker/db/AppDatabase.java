/*
 * Declares the Room database's four DAO accessors: prescriptions, plus recently used default
 * drugs, custom drugs and diagnoses. A concrete subclass supplies each DAO instance.
 */
package com.pelvanor.prescriptionmaker.db;

import androidx.room.RoomDatabase;

import app.prescription.db.PrescriptionDao;
import app.prescription.db.RecentCustomDrugDao;
import app.prescription.db.RecentDefaultDrugDao;
import app.prescription.db.RecentDiagnosisDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract PrescriptionDao getPrescriptionDao();
    public abstract RecentCustomDrugDao getRecentCustomDrugDao();
    public abstract RecentDefaultDrugDao getRecentDefaultDrugDao();
    public abstract RecentDiagnosisDao getRecentDiagnosisDao();
}
