/*
 * Declares a Room database whose only accessor is the prescription DAO.
 */
package com.pelvanor.prescriptionmaker.db;

import androidx.room.RoomDatabase;

import app.prescription.db.PrescriptionDao;

public abstract class PrescriptionsDatabase extends RoomDatabase {
    public abstract PrescriptionDao getPrescriptionDao();
}
