package com.pelvanor.prescriptionmaker.db;

import d1.n_2;

import app.prescription.db.PrescriptionDao;

/**
 * Database type exposing only the prescription DAO.
 */
public abstract class PrescriptionsDatabase extends n_2 {
    public abstract PrescriptionDao getPrescriptionDao();
}
