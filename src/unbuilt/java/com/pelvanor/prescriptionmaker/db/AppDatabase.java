package com.pelvanor.prescriptionmaker.db;

import d1.n_2;

import app.prescription.db.PrescriptionDao;
import app.prescription.db.RecentCustomDrugDao;
import app.prescription.db.RecentDefaultDrugDao;
import app.prescription.db.RecentDiagnosisDao;

/**
 * Abstract database exposing one accessor per DAO; the concrete class supplies the instances.
 */
public abstract class AppDatabase extends d1.n_2 {
    public abstract PrescriptionDao getPrescriptionDao();
    public abstract RecentCustomDrugDao getRecentCustomDrugDao();
    public abstract RecentDefaultDrugDao getRecentDefaultDrugDao();
    public abstract RecentDiagnosisDao getRecentDiagnosisDao();
}
