/*
 * Maps Prescription objects to and from one flat Prescription table through Room. Writes go
 * through adapter and statement objects built once in the constructor, and full-row reads build a
 * fresh Prescription for each cursor row. The nested DoctorProfile and PatientData, including
 * height and weight stored as value-plus-unit pairs, are flattened into prefixed columns on write
 * and rebuilt on read. Dates, gender, units and the drug list pass through the shared Converters
 * instance in both directions. The entity's savedAt field fills, and is filled from, the id
 * column, so insert, update, delete and every id-based query depend on it. Each write runs inside
 * a transaction that commits only when the adapter returns normally, and list queries order rows
 * by date and then id, which the paging methods rely on.
 */
package app.prescription.db;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import androidx.room.EntityDeletionOrUpdateAdapter;

import android.database.Cursor;

import converters.Converters;
import app.model.DoctorProfile;
import app.model.Gender;
import app.model.Height;
import app.model.PatientData;
import app.model.PatientSummary;
import app.model.Prescription;
import app.model.Weight;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements PrescriptionDao against the single RoomDatabase passed to the constructor. Every
 * statement helper below holds that same database, so one instance of this class only ever reads
 * and writes that database and never switches to another.
 */
public final class PrescriptionDao_Impl implements PrescriptionDao {
    /**
     * The database every adapter and query here runs against. The transaction calls in the write
     * methods and the DBUtil.query calls in the read methods all go through this one reference.
     */
    public final RoomDatabase __db;

    /**
     * Builds and binds the INSERT statement. It is shared by insertPrescription for one row and
     * savePrescriptions for a list, so both paths write every column in exactly the same way.
     */
    public final EntityInsertionAdapter __insertAdapterOfPrescription;

    /**
     * Deletes by the id column, binding the entity's savedAt as the key. Only deletePrescription
     * uses it, and it reads no other field of the entity.
     */
    public final PrescriptionDeleteAdapter __deleteAdapterOfPrescription;

    /**
     * Rewrites all 29 columns of the row whose id equals savedAt. Only updatePrescription uses it,
     * and it never inserts a row that is missing.
     */
    public final EntityDeletionOrUpdateAdapter __updateAdapterOfPrescription;

    /**
     * Shared statement that empties the table. clearPrescriptions acquires it and releases it
     * around each call, so the compiled statement can be reused on the next call.
     */
    public final PrescriptionDeleteAllQuery __preparedStmtOfClearPrescriptions;

    /**
     * One Converters instance serves every bind and every read in this class, including the
     * anonymous adapters, which reach it through the enclosing instance. Field initializers run
     * before the constructor body, so the field is already set when the adapters are created, and
     * they only read it later, when they bind.
     */
    public final Converters __converters = new Converters();

    /**
     * Builds all four statement helpers against the given database. No SQL runs here: Room
     * compiles each statement only when it is first acquired for use.
     */
    public PrescriptionDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        // Insert adapter. The bind indexes in bind() must follow the column order of createQuery():
        // position 11 is id, taken from savedAt.
        this.__insertAdapterOfPrescription = new EntityInsertionAdapter(__db) {
            // The 29 placeholders map one to one onto the 29 listed columns. Adding a column means
            // adding a placeholder here, a matching SET entry in the UPDATE query, a bind in both
            // adapters, and a read in every query that selects whole rows.
            @Override
            public final String createQuery() {
                // nullif turns an id of 0 into NULL so SQLite assigns a new row id
                return "INSERT OR ABORT INTO `Prescription` (`date`,`chiefComplaints`,`clinicalFeatures`,`examination`,`investigations`,`advice`,`notes`,`anythingElse`,`drugs`,`flags`,`id`,`doctor_name`,`doctor_qualification`,`doctor_address`,`doctor_registrationNo`,`doctor_mobileNo`,`doctor_hospitalName`,`doctor_otherDetails`,`patient_name`,`patient_dob`,`patient_age`,`patient_gender`,`patient_address`,`patient_mobileNo`,`patient_diagnosis`,`patient_height_value`,`patient_height_unit`,`patient_weight_value`,`patient_weight_unit`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills all 29 placeholders from one Prescription. Every index is bound on every
            // branch, with NULL wherever a value or its enclosing object is null. A statement
            // reused across rows in savePrescriptions therefore never keeps a value from the
            // previous row.
            @Override
            public final void bind(final SupportSQLiteStatement statement,
                    final Object o) {
                // Room passes the entity as Object. Anything that is not a Prescription fails here
                // with a ClassCastException before any placeholder is bound.
                final Prescription entity = (Prescription) o;
                // The Calendar date goes through the converter to a Long, and a null result is
                // stored as NULL. Such a row is left out of every query here that compares dates,
                // because a comparison with NULL is never true in SQLite.
                final Long _tmp = __converters.toTimestamp(entity.date);
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, _tmp);
                }
                // The free-text fields from here through anythingElse are bound either as strings
                // or as NULL. An empty string is stored as an empty string and reads back as one,
                // not as null.
                if (entity.chiefComplaints == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.chiefComplaints);
                }
                if (entity.clinicalFeatures == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.clinicalFeatures);
                }
                if (entity.examination == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.examination);
                }
                if (entity.investigations == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.investigations);
                }
                if (entity.advice == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.advice);
                }
                if (entity.notes == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.notes);
                }
                if (entity.anythingElse == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.anythingElse);
                }
                // The drug list is serialised by the converter into a single string stored in one
                // column, with no NULL branch here. Reads rebuild the list with stringToDrugs, so
                // drugs round-trip only as far as that method undoes drugsToString.
                statement.bindString(9, __converters.drugsToString(entity.drugs));
                // The int flags value is widened to long for binding. Reads take it back with
                // getInt, which returns the same int for any value written through this adapter.
                statement.bindLong(10, entity.flags);
                // Because of the nullif, a savedAt of 0 lets the database choose the id, and
                // insertPrescription returns that id. The adapter does not write the id back into
                // the entity. A caller that later wants to update or delete that row through this
                // class needs to set savedAt to the returned id first.
                statement.bindLong(11, entity.savedAt);
                // A null doctorProfile binds NULL to all seven doctor columns. Reads always build
                // a DoctorProfile, so a null profile comes back as a profile whose fields are all
                // null.
                final DoctorProfile _tmpDoctorProfile = entity.doctorProfile;
                if (_tmpDoctorProfile != null) {
                    if (_tmpDoctorProfile.name == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindString(12, _tmpDoctorProfile.name);
                    }
                    if (_tmpDoctorProfile.qualification == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindString(13, _tmpDoctorProfile.qualification);
                    }
                    if (_tmpDoctorProfile.address == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindString(14, _tmpDoctorProfile.address);
                    }
                    if (_tmpDoctorProfile.registrationNo == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindString(15, _tmpDoctorProfile.registrationNo);
                    }
                    if (_tmpDoctorProfile.mobileNo == null) {
                        statement.bindNull(16);
                    } else {
                        statement.bindString(16, _tmpDoctorProfile.mobileNo);
                    }
                    if (_tmpDoctorProfile.hospitalName == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindString(17, _tmpDoctorProfile.hospitalName);
                    }
                    if (_tmpDoctorProfile.otherDetails == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindString(18, _tmpDoctorProfile.otherDetails);
                    }
                } else {
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                }
                // PatientData is flattened the same way across columns 19 to 29. A null
                // PatientData is read back as a PatientData whose fields are all null and whose
                // height and weight are null.
                final PatientData _tmpPatientData = entity.patientData;
                if (_tmpPatientData != null) {
                    if (_tmpPatientData.name == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindString(19, _tmpPatientData.name);
                    }
                    // Date of birth uses the same Calendar-to-Long converter as the prescription
                    // date, so both columns share one encoding.
                    final Long _tmp_1 = __converters.toTimestamp(_tmpPatientData.dateOfBirth);
                    if (_tmp_1 == null) {
                        statement.bindNull(20);
                    } else {
                        statement.bindLong(20, _tmp_1);
                    }
                    // age is a String and is stored as text without any parsing.
                    if (_tmpPatientData.age == null) {
                        statement.bindNull(21);
                    } else {
                        statement.bindString(21, _tmpPatientData.age);
                    }
                    // Gender is turned into text by the converter, and a null converter result is
                    // bound as NULL. Reads map the column back with stringToGender.
                    final String _tmp_2 = __converters.genderToString(_tmpPatientData.gender);
                    if (_tmp_2 == null) {
                        statement.bindNull(22);
                    } else {
                        statement.bindString(22, _tmp_2);
                    }
                    if (_tmpPatientData.address == null) {
                        statement.bindNull(23);
                    } else {
                        statement.bindString(23, _tmpPatientData.address);
                    }
                    if (_tmpPatientData.mobileNo == null) {
                        statement.bindNull(24);
                    } else {
                        statement.bindString(24, _tmpPatientData.mobileNo);
                    }
                    if (_tmpPatientData.diagnosis == null) {
                        statement.bindNull(25);
                    } else {
                        statement.bindString(25, _tmpPatientData.diagnosis);
                    }
                    // Height takes two columns. A present Height always writes its value, even 0,
                    // and writes its unit, or NULL if the unit converter yields null. Only a null
                    // Height leaves both columns NULL, and that is the one case that reads turn
                    // back into a null Height.
                    if (_tmpPatientData.height != null) {
                        // The float value is widened to double for binding. Widening is exact, so
                        // reading it back with getFloat gives the same float.
                        statement.bindDouble(26, _tmpPatientData.height.value);
                        final String _tmp_3 = __converters.heightUnitToString(_tmpPatientData.height.unit);
                        if (_tmp_3 != null) {
                            statement.bindString(27, _tmp_3);
                        } else {
                            statement.bindNull(27);
                        }
                    } else {
                        statement.bindNull(26);
                        statement.bindNull(27);
                    }
                    // Weight follows the same two-column rule as height, in columns 28 and 29.
                    if (_tmpPatientData.weight != null) {
                        statement.bindDouble(28, _tmpPatientData.weight.value);
                        final String _tmp_4 = __converters.weightUnitToString(_tmpPatientData.weight.unit);
                        if (_tmp_4 != null) {
                            statement.bindString(29, _tmp_4);
                        } else {
                            statement.bindNull(29);
                        }
                    } else {
                        statement.bindNull(28);
                        statement.bindNull(29);
                    }
                } else {
                    statement.bindNull(19);
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                    statement.bindNull(26);
                    statement.bindNull(27);
                    statement.bindNull(28);
                    statement.bindNull(29);
                }
            }
        };
        // The delete adapter is defined in its own class. It binds only the id taken from savedAt,
        // so every other field of the Prescription passed in is ignored.
        this.__deleteAdapterOfPrescription = new PrescriptionDeleteAdapter(__db);
        // Binds the same 29 columns in the same order as the insert adapter, plus the key at index
        // 30. Each adapter has its own copy of the binding code, so a change to one bind body must
        // be repeated in the other.
        this.__updateAdapterOfPrescription = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public final String createQuery() {
                // UPDATE OR ABORT sets every column, including id itself, and finds the row with
                // WHERE id = ?. Placeholders 11 and 30 both receive savedAt, so id is rewritten to
                // its current value and the row keeps its key. If no row has that id, nothing
                // changes and no error is raised.
                return "UPDATE OR ABORT `Prescription` SET `date` = ?,`chiefComplaints` = ?,`clinicalFeatures` = ?,`examination` = ?,`investigations` = ?,`advice` = ?,`notes` = ?,`anythingElse` = ?,`drugs` = ?,`flags` = ?,`id` = ?,`doctor_name` = ?,`doctor_qualification` = ?,`doctor_address` = ?,`doctor_registrationNo` = ?,`doctor_mobileNo` = ?,`doctor_hospitalName` = ?,`doctor_otherDetails` = ?,`patient_name` = ?,`patient_dob` = ?,`patient_age` = ?,`patient_gender` = ?,`patient_address` = ?,`patient_mobileNo` = ?,`patient_diagnosis` = ?,`patient_height_value` = ?,`patient_height_unit` = ?,`patient_weight_value` = ?,`patient_weight_unit` = ? WHERE `id` = ?";
            }

            // Identical to the insert bind for indexes 1 to 29. Any null field or null nested
            // object is written as NULL, so an update overwrites stored values with NULL rather
            // than keeping them.
            @Override
            public final void bind(final SupportSQLiteStatement statement,
                    final Object o) {
                final Prescription entity = (Prescription) o;
                final Long _tmp = __converters.toTimestamp(entity.date);
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, _tmp);
                }
                if (entity.chiefComplaints == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.chiefComplaints);
                }
                if (entity.clinicalFeatures == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.clinicalFeatures);
                }
                if (entity.examination == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.examination);
                }
                if (entity.investigations == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.investigations);
                }
                if (entity.advice == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.advice);
                }
                if (entity.notes == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.notes);
                }
                if (entity.anythingElse == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.anythingElse);
                }
                statement.bindString(9, __converters.drugsToString(entity.drugs));
                statement.bindLong(10, entity.flags);
                statement.bindLong(11, entity.savedAt);
                final DoctorProfile _tmpDoctorProfile = entity.doctorProfile;
                if (_tmpDoctorProfile != null) {
                    if (_tmpDoctorProfile.name == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindString(12, _tmpDoctorProfile.name);
                    }
                    if (_tmpDoctorProfile.qualification == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindString(13, _tmpDoctorProfile.qualification);
                    }
                    if (_tmpDoctorProfile.address == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindString(14, _tmpDoctorProfile.address);
                    }
                    if (_tmpDoctorProfile.registrationNo == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindString(15, _tmpDoctorProfile.registrationNo);
                    }
                    if (_tmpDoctorProfile.mobileNo == null) {
                        statement.bindNull(16);
                    } else {
                        statement.bindString(16, _tmpDoctorProfile.mobileNo);
                    }
                    if (_tmpDoctorProfile.hospitalName == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindString(17, _tmpDoctorProfile.hospitalName);
                    }
                    if (_tmpDoctorProfile.otherDetails == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindString(18, _tmpDoctorProfile.otherDetails);
                    }
                } else {
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                }
                final PatientData _tmpPatientData = entity.patientData;
                if (_tmpPatientData != null) {
                    if (_tmpPatientData.name == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindString(19, _tmpPatientData.name);
                    }
                    final Long _tmp_1 = __converters.toTimestamp(_tmpPatientData.dateOfBirth);
                    if (_tmp_1 == null) {
                        statement.bindNull(20);
                    } else {
                        statement.bindLong(20, _tmp_1);
                    }
                    if (_tmpPatientData.age == null) {
                        statement.bindNull(21);
                    } else {
                        statement.bindString(21, _tmpPatientData.age);
                    }
                    final String _tmp_2 = __converters.genderToString(_tmpPatientData.gender);
                    if (_tmp_2 == null) {
                        statement.bindNull(22);
                    } else {
                        statement.bindString(22, _tmp_2);
                    }
                    if (_tmpPatientData.address == null) {
                        statement.bindNull(23);
                    } else {
                        statement.bindString(23, _tmpPatientData.address);
                    }
                    if (_tmpPatientData.mobileNo == null) {
                        statement.bindNull(24);
                    } else {
                        statement.bindString(24, _tmpPatientData.mobileNo);
                    }
                    if (_tmpPatientData.diagnosis == null) {
                        statement.bindNull(25);
                    } else {
                        statement.bindString(25, _tmpPatientData.diagnosis);
                    }
                    if (_tmpPatientData.height != null) {
                        statement.bindDouble(26, _tmpPatientData.height.value);
                        final String _tmp_3 = __converters.heightUnitToString(_tmpPatientData.height.unit);
                        if (_tmp_3 != null) {
                            statement.bindString(27, _tmp_3);
                        } else {
                            statement.bindNull(27);
                        }
                    } else {
                        statement.bindNull(26);
                        statement.bindNull(27);
                    }
                    if (_tmpPatientData.weight != null) {
                        statement.bindDouble(28, _tmpPatientData.weight.value);
                        final String _tmp_4 = __converters.weightUnitToString(_tmpPatientData.weight.unit);
                        if (_tmp_4 != null) {
                            statement.bindString(29, _tmp_4);
                        } else {
                            statement.bindNull(29);
                        }
                    } else {
                        statement.bindNull(28);
                        statement.bindNull(29);
                    }
                } else {
                    statement.bindNull(19);
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                    statement.bindNull(26);
                    statement.bindNull(27);
                    statement.bindNull(28);
                    statement.bindNull(29);
                }
                // Index 30 feeds the WHERE clause and is the only bind the insert adapter lacks.
                // For example, a Prescription with savedAt 42 rewrites the row whose id is 42.
                statement.bindLong(30, entity.savedAt);
            }
        };
        // Statement that clears the table. Its SQL is defined in PrescriptionDeleteAllQuery.
        this.__preparedStmtOfClearPrescriptions = new PrescriptionDeleteAllQuery(__db);
    }

    /**
     * Inserts one row and returns the row id SQLite reports for it. With savedAt 0, nullif turns
     * the id into NULL and the database picks a fresh id, which is returned while the entity's
     * savedAt stays 0. With a nonzero savedAt, that value is written as the id.
     */
    @Override
    public long insertPrescription(final Prescription prescription) {
        // Room's check against calling this blocking method from inside a suspending (coroutine)
        // transaction. It runs before beginTransaction, so if it throws, no transaction has been
        // started.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long _result = __insertAdapterOfPrescription.insertAndReturnId(prescription);
            // The transaction is marked successful only after the insert returns. If the insert
            // throws, endTransaction() in finally ends the transaction without committing it.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts the whole list inside one transaction. setTransactionSuccessful is reached only
     * after every row is inserted. If one row fails, for example the third of five with a
     * constraint violation that INSERT OR ABORT raises as an exception, endTransaction discards
     * the first two rows as well. An empty list commits a transaction that makes no changes.
     */
    @Override
    public void savePrescriptions(final List<Prescription> prescriptions) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter reuses one compiled statement for the whole list and binds it once per
            // element, in list order.
            __insertAdapterOfPrescription.insert(prescriptions);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Replaces every column of the row whose id equals prescription.savedAt, inside a transaction.
     * handle reports how many rows changed, but this method returns nothing whether or not a row
     * matched.
     */
    @Override
    public void updatePrescription(final Prescription prescription) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfPrescription.handle(prescription);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes the row whose id equals savedAt, inside a transaction. Only savedAt is read from the
     * argument, and a savedAt that matches no row deletes nothing and returns normally.
     */
    @Override
    public void deletePrescription(final Prescription prescription) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle runs the DELETE once with savedAt bound. The count of deleted rows that it
            // returns is not passed on to the caller.
            __deleteAdapterOfPrescription.handle(prescription);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Loads the row whose id equals the argument, or returns null when none matches. The id
     * compared is the value that insert stored from savedAt, and the loaded entity gets that value
     * back in savedAt.
     */
    @Override
    public Prescription getPrescriptionById(final long id) {
        // SQLite accepts == as a synonym for =. Only the first row returned is read, so any
        // further matching rows would be ignored.
        final String _sql = "SELECT * FROM prescription WHERE id == ?";
        // Takes a query object from Room's shared pool, sized for one argument. release() in the
        // finally block returns it to the pool after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The primitive long id is bound directly. There is no null case, because the parameter
        // cannot be null.
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        // Runs the query without copying the cursor into memory and without a cancellation signal.
        // The cursor stays open until the finally block closes it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are looked up by name once, before any row is read. getColumnIndexOrThrow
            // throws IllegalArgumentException when a name is absent, so a table missing any of the
            // 29 columns fails here instead of returning partial data.
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfChiefComplaints = CursorUtil.getColumnIndexOrThrow(_cursor, "chiefComplaints");
            final int _cursorIndexOfClinicalFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "clinicalFeatures");
            final int _cursorIndexOfExamination = CursorUtil.getColumnIndexOrThrow(_cursor, "examination");
            final int _cursorIndexOfInvestigations = CursorUtil.getColumnIndexOrThrow(_cursor, "investigations");
            final int _cursorIndexOfAdvice = CursorUtil.getColumnIndexOrThrow(_cursor, "advice");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfAnythingElse = CursorUtil.getColumnIndexOrThrow(_cursor, "anythingElse");
            final int _cursorIndexOfDrugs = CursorUtil.getColumnIndexOrThrow(_cursor, "drugs");
            final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
            // The id column is read into savedAt, mirroring the insert adapter's use of savedAt as
            // the id.
            final int _cursorIndexOfSavedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_name");
            final int _cursorIndexOfQualification = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_qualification");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_address");
            final int _cursorIndexOfRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_registrationNo");
            final int _cursorIndexOfMobileNo = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_mobileNo");
            final int _cursorIndexOfHospitalName = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_hospitalName");
            final int _cursorIndexOfOtherDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_otherDetails");
            final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_name");
            final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_dob");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_age");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_gender");
            final int _cursorIndexOfAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_address");
            final int _cursorIndexOfMobileNo_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_mobileNo");
            final int _cursorIndexOfDiagnosis = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_diagnosis");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_height_value");
            final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_height_unit");
            final int _cursorIndexOfValue_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_weight_value");
            final int _cursorIndexOfUnit_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_weight_unit");
            final Prescription _result;
            // moveToFirst is false on an empty result, which leads to the null return below rather
            // than an exception.
            if (_cursor.moveToFirst()) {
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfDate);
                }
                // isNull is checked before getLong, so a NULL date reaches fromTimestamp as a null
                // Long rather than as a number. The Calendar returned for null is decided by the
                // converter.
                final Calendar _tmpDate = __converters.fromTimestamp(_tmp);
                final String _tmpChiefComplaints;
                if (_cursor.isNull(_cursorIndexOfChiefComplaints)) {
                    _tmpChiefComplaints = null;
                } else {
                    _tmpChiefComplaints = _cursor.getString(_cursorIndexOfChiefComplaints);
                }
                final String _tmpClinicalFeatures;
                if (_cursor.isNull(_cursorIndexOfClinicalFeatures)) {
                    _tmpClinicalFeatures = null;
                } else {
                    _tmpClinicalFeatures = _cursor.getString(_cursorIndexOfClinicalFeatures);
                }
                final String _tmpExamination;
                if (_cursor.isNull(_cursorIndexOfExamination)) {
                    _tmpExamination = null;
                } else {
                    _tmpExamination = _cursor.getString(_cursorIndexOfExamination);
                }
                final String _tmpInvestigations;
                if (_cursor.isNull(_cursorIndexOfInvestigations)) {
                    _tmpInvestigations = null;
                } else {
                    _tmpInvestigations = _cursor.getString(_cursorIndexOfInvestigations);
                }
                final String _tmpAdvice;
                if (_cursor.isNull(_cursorIndexOfAdvice)) {
                    _tmpAdvice = null;
                } else {
                    _tmpAdvice = _cursor.getString(_cursorIndexOfAdvice);
                }
                final String _tmpNotes;
                if (_cursor.isNull(_cursorIndexOfNotes)) {
                    _tmpNotes = null;
                } else {
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                }
                final String _tmpAnythingElse;
                if (_cursor.isNull(_cursorIndexOfAnythingElse)) {
                    _tmpAnythingElse = null;
                } else {
                    _tmpAnythingElse = _cursor.getString(_cursorIndexOfAnythingElse);
                }
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfDrugs)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfDrugs);
                }
                // The stored drugs string, or null for a NULL column, is decoded back into the
                // drug list by the converter.
                final List _tmpDrugs = __converters.stringToDrugs(_tmp_1);
                final int _tmpFlags;
                // flags is read without a null check and is always an int. The insert and update
                // binds always write a value to this column, never NULL.
                _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
                final DoctorProfile _tmpDoctorProfile;
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpQualification;
                if (_cursor.isNull(_cursorIndexOfQualification)) {
                    _tmpQualification = null;
                } else {
                    _tmpQualification = _cursor.getString(_cursorIndexOfQualification);
                }
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                final String _tmpRegistrationNo;
                if (_cursor.isNull(_cursorIndexOfRegistrationNo)) {
                    _tmpRegistrationNo = null;
                } else {
                    _tmpRegistrationNo = _cursor.getString(_cursorIndexOfRegistrationNo);
                }
                final String _tmpMobileNo;
                if (_cursor.isNull(_cursorIndexOfMobileNo)) {
                    _tmpMobileNo = null;
                } else {
                    _tmpMobileNo = _cursor.getString(_cursorIndexOfMobileNo);
                }
                final String _tmpHospitalName;
                if (_cursor.isNull(_cursorIndexOfHospitalName)) {
                    _tmpHospitalName = null;
                } else {
                    _tmpHospitalName = _cursor.getString(_cursorIndexOfHospitalName);
                }
                final String _tmpOtherDetails;
                if (_cursor.isNull(_cursorIndexOfOtherDetails)) {
                    _tmpOtherDetails = null;
                } else {
                    _tmpOtherDetails = _cursor.getString(_cursorIndexOfOtherDetails);
                }
                // The DoctorProfile is built unconditionally. A row written with a null profile
                // yields a profile whose seven fields are all null, never a null profile.
                _tmpDoctorProfile = new DoctorProfile(_tmpName,_tmpQualification,_tmpAddress,_tmpRegistrationNo,_tmpMobileNo,_tmpHospitalName,_tmpOtherDetails);
                final PatientData _tmpPatientData;
                final String _tmpName_1;
                if (_cursor.isNull(_cursorIndexOfName_1)) {
                    _tmpName_1 = null;
                } else {
                    _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
                }
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfDateOfBirth);
                }
                // Date of birth goes back through the same converter as the prescription date, so
                // a NULL column also reaches it as null.
                final Calendar _tmpDateOfBirth = __converters.fromTimestamp(_tmp_2);
                final String _tmpAge;
                if (_cursor.isNull(_cursorIndexOfAge)) {
                    _tmpAge = null;
                } else {
                    _tmpAge = _cursor.getString(_cursorIndexOfAge);
                }
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfGender)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfGender);
                }
                // The gender text, or null, is mapped back to a Gender by stringToGender, the
                // counterpart of genderToString used when binding.
                final Gender _tmpGender = __converters.stringToGender(_tmp_3);
                final String _tmpAddress_1;
                if (_cursor.isNull(_cursorIndexOfAddress_1)) {
                    _tmpAddress_1 = null;
                } else {
                    _tmpAddress_1 = _cursor.getString(_cursorIndexOfAddress_1);
                }
                final String _tmpMobileNo_1;
                if (_cursor.isNull(_cursorIndexOfMobileNo_1)) {
                    _tmpMobileNo_1 = null;
                } else {
                    _tmpMobileNo_1 = _cursor.getString(_cursorIndexOfMobileNo_1);
                }
                final String _tmpDiagnosis;
                if (_cursor.isNull(_cursorIndexOfDiagnosis)) {
                    _tmpDiagnosis = null;
                } else {
                    _tmpDiagnosis = _cursor.getString(_cursorIndexOfDiagnosis);
                }
                final Height _tmpHeight;
                // A Height is created when at least one of its two columns is non-NULL, and is
                // null only when both are NULL. For example, value 170 with a NULL unit gives
                // Height(170, stringToHeightUnit(null)), while NULL in both columns gives null. A
                // NULL value next to a non-NULL unit still reaches getFloat.
                if (!(_cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfUnit))) {
                    final float _tmpValue;
                    _tmpValue = _cursor.getFloat(_cursorIndexOfValue);
                    final String _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfUnit)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getString(_cursorIndexOfUnit);
                    }
                    final Height.HeightUnit _tmpUnit = __converters.stringToHeightUnit(_tmp_4);
                    _tmpHeight = new Height(_tmpValue,_tmpUnit);
                } else {
                    _tmpHeight = null;
                }
                final Weight _tmpWeight;
                // Weight is rebuilt with the same both-NULL test as height, from columns
                // patient_weight_value and patient_weight_unit.
                if (!(_cursor.isNull(_cursorIndexOfValue_1) && _cursor.isNull(_cursorIndexOfUnit_1))) {
                    final float _tmpValue_1;
                    _tmpValue_1 = _cursor.getFloat(_cursorIndexOfValue_1);
                    final String _tmp_5;
                    if (_cursor.isNull(_cursorIndexOfUnit_1)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _cursor.getString(_cursorIndexOfUnit_1);
                    }
                    final Weight.WeightUnit _tmpUnit_1 = __converters.stringToWeightUnit(_tmp_5);
                    _tmpWeight = new Weight(_tmpValue_1,_tmpUnit_1);
                } else {
                    _tmpWeight = null;
                }
                // PatientData is also built unconditionally. Its constructor takes height and
                // weight before diagnosis, which differs from the column order used when binding.
                _tmpPatientData = new PatientData(_tmpName_1,_tmpDateOfBirth,_tmpAge,_tmpGender,_tmpAddress_1,_tmpMobileNo_1,_tmpHeight,_tmpWeight,_tmpDiagnosis);
                // The Prescription constructor takes no id, so savedAt is assigned separately on
                // the next line from the id column.
                _result = new Prescription(_tmpDate,_tmpDoctorProfile,_tmpPatientData,_tmpChiefComplaints,_tmpClinicalFeatures,_tmpExamination,_tmpInvestigations,_tmpAdvice,_tmpNotes,_tmpAnythingElse,_tmpDrugs,_tmpFlags);
                _result.savedAt = _cursor.getLong(_cursorIndexOfSavedAt);
            } else {
                // When no row matches, the method returns null instead of throwing, so callers
                // need a null check.
                _result = null;
            }
            return _result;
        } finally {
            // Runs on every exit from the try block, including exceptions thrown by the
            // converters. The cursor is closed before the query object goes back to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns up to 4096 prescriptions dated at or before startTime, oldest first, with ties on
     * date broken by ascending id. For example, with stored date values 10, 20 and 30 and a
     * startTime that converts to 20, the rows dated 10 and 20 come back in that order. Rows with a
     * NULL date never match, and a null conversion of startTime matches nothing.
     */
    @Override
    public List<Prescription> getPrescriptionsOn(final Calendar startTime) {
        // The upper bound is inclusive. LIMIT is applied after ORDER BY, so when more than 4096
        // rows qualify, the oldest 4096 are kept and the newer ones beyond that count are left
        // out.
        final String _sql = "SELECT * FROM prescription WHERE date <= ? ORDER BY date ASC, id ASC LIMIT ?";
        final int _argCount = 2;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // startTime is converted with the same converter that wrote the date column, so both sides
        // of the comparison share one encoding.
        final Long _tmp = __converters.toTimestamp(startTime);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
        // The row cap is fixed at 4096 here rather than taken from the caller.
        _statement.bindLong(_argIndex, 4096);
        __db.assertNotSuspendingTransaction();
        // The read runs outside any transaction. It is a single SELECT, so it sees one consistent
        // state of the table.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfChiefComplaints = CursorUtil.getColumnIndexOrThrow(_cursor, "chiefComplaints");
            final int _cursorIndexOfClinicalFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "clinicalFeatures");
            final int _cursorIndexOfExamination = CursorUtil.getColumnIndexOrThrow(_cursor, "examination");
            final int _cursorIndexOfInvestigations = CursorUtil.getColumnIndexOrThrow(_cursor, "investigations");
            final int _cursorIndexOfAdvice = CursorUtil.getColumnIndexOrThrow(_cursor, "advice");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfAnythingElse = CursorUtil.getColumnIndexOrThrow(_cursor, "anythingElse");
            final int _cursorIndexOfDrugs = CursorUtil.getColumnIndexOrThrow(_cursor, "drugs");
            final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
            // As in every full-row query in this class, the id column is looked up under the
            // savedAt name and copied into savedAt after each Prescription is constructed.
            final int _cursorIndexOfSavedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_name");
            final int _cursorIndexOfQualification = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_qualification");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_address");
            final int _cursorIndexOfRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_registrationNo");
            final int _cursorIndexOfMobileNo = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_mobileNo");
            final int _cursorIndexOfHospitalName = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_hospitalName");
            final int _cursorIndexOfOtherDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_otherDetails");
            final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_name");
            final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_dob");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_age");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_gender");
            final int _cursorIndexOfAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_address");
            final int _cursorIndexOfMobileNo_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_mobileNo");
            final int _cursorIndexOfDiagnosis = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_diagnosis");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_height_value");
            final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_height_unit");
            final int _cursorIndexOfValue_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_weight_value");
            final int _cursorIndexOfUnit_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_weight_unit");
            // The list is presized from the cursor's row count, which the LIMIT keeps at 4096 or
            // fewer.
            final List<Prescription> _result = new ArrayList<Prescription>(_cursor.getCount());
            // Each cursor row becomes a new Prescription, built field by field exactly as in
            // getPrescriptionById. The list keeps the ORDER BY order.
            while (_cursor.moveToNext()) {
                final Prescription _item;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
                }
                final Calendar _tmpDate = __converters.fromTimestamp(_tmp_1);
                final String _tmpChiefComplaints;
                if (_cursor.isNull(_cursorIndexOfChiefComplaints)) {
                    _tmpChiefComplaints = null;
                } else {
                    _tmpChiefComplaints = _cursor.getString(_cursorIndexOfChiefComplaints);
                }
                final String _tmpClinicalFeatures;
                if (_cursor.isNull(_cursorIndexOfClinicalFeatures)) {
                    _tmpClinicalFeatures = null;
                } else {
                    _tmpClinicalFeatures = _cursor.getString(_cursorIndexOfClinicalFeatures);
                }
                final String _tmpExamination;
                if (_cursor.isNull(_cursorIndexOfExamination)) {
                    _tmpExamination = null;
                } else {
                    _tmpExamination = _cursor.getString(_cursorIndexOfExamination);
                }
                final String _tmpInvestigations;
                if (_cursor.isNull(_cursorIndexOfInvestigations)) {
                    _tmpInvestigations = null;
                } else {
                    _tmpInvestigations = _cursor.getString(_cursorIndexOfInvestigations);
                }
                final String _tmpAdvice;
                if (_cursor.isNull(_cursorIndexOfAdvice)) {
                    _tmpAdvice = null;
                } else {
                    _tmpAdvice = _cursor.getString(_cursorIndexOfAdvice);
                }
                final String _tmpNotes;
                if (_cursor.isNull(_cursorIndexOfNotes)) {
                    _tmpNotes = null;
                } else {
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                }
                final String _tmpAnythingElse;
                if (_cursor.isNull(_cursorIndexOfAnythingElse)) {
                    _tmpAnythingElse = null;
                } else {
                    _tmpAnythingElse = _cursor.getString(_cursorIndexOfAnythingElse);
                }
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfDrugs)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfDrugs);
                }
                final List _tmpDrugs = __converters.stringToDrugs(_tmp_2);
                final int _tmpFlags;
                _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
                final DoctorProfile _tmpDoctorProfile;
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpQualification;
                if (_cursor.isNull(_cursorIndexOfQualification)) {
                    _tmpQualification = null;
                } else {
                    _tmpQualification = _cursor.getString(_cursorIndexOfQualification);
                }
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                final String _tmpRegistrationNo;
                if (_cursor.isNull(_cursorIndexOfRegistrationNo)) {
                    _tmpRegistrationNo = null;
                } else {
                    _tmpRegistrationNo = _cursor.getString(_cursorIndexOfRegistrationNo);
                }
                final String _tmpMobileNo;
                if (_cursor.isNull(_cursorIndexOfMobileNo)) {
                    _tmpMobileNo = null;
                } else {
                    _tmpMobileNo = _cursor.getString(_cursorIndexOfMobileNo);
                }
                final String _tmpHospitalName;
                if (_cursor.isNull(_cursorIndexOfHospitalName)) {
                    _tmpHospitalName = null;
                } else {
                    _tmpHospitalName = _cursor.getString(_cursorIndexOfHospitalName);
                }
                final String _tmpOtherDetails;
                if (_cursor.isNull(_cursorIndexOfOtherDetails)) {
                    _tmpOtherDetails = null;
                } else {
                    _tmpOtherDetails = _cursor.getString(_cursorIndexOfOtherDetails);
                }
                _tmpDoctorProfile = new DoctorProfile(_tmpName,_tmpQualification,_tmpAddress,_tmpRegistrationNo,_tmpMobileNo,_tmpHospitalName,_tmpOtherDetails);
                final PatientData _tmpPatientData;
                final String _tmpName_1;
                if (_cursor.isNull(_cursorIndexOfName_1)) {
                    _tmpName_1 = null;
                } else {
                    _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
                }
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfDateOfBirth);
                }
                final Calendar _tmpDateOfBirth = __converters.fromTimestamp(_tmp_3);
                final String _tmpAge;
                if (_cursor.isNull(_cursorIndexOfAge)) {
                    _tmpAge = null;
                } else {
                    _tmpAge = _cursor.getString(_cursorIndexOfAge);
                }
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfGender)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfGender);
                }
                final Gender _tmpGender = __converters.stringToGender(_tmp_4);
                final String _tmpAddress_1;
                if (_cursor.isNull(_cursorIndexOfAddress_1)) {
                    _tmpAddress_1 = null;
                } else {
                    _tmpAddress_1 = _cursor.getString(_cursorIndexOfAddress_1);
                }
                final String _tmpMobileNo_1;
                if (_cursor.isNull(_cursorIndexOfMobileNo_1)) {
                    _tmpMobileNo_1 = null;
                } else {
                    _tmpMobileNo_1 = _cursor.getString(_cursorIndexOfMobileNo_1);
                }
                final String _tmpDiagnosis;
                if (_cursor.isNull(_cursorIndexOfDiagnosis)) {
                    _tmpDiagnosis = null;
                } else {
                    _tmpDiagnosis = _cursor.getString(_cursorIndexOfDiagnosis);
                }
                final Height _tmpHeight;
                // Height is rebuilt with the same both-NULL test as in getPrescriptionById.
                // Changing the rule in one query and not the others would make the same row load
                // differently depending on which method fetched it.
                if (!(_cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfUnit))) {
                    final float _tmpValue;
                    _tmpValue = _cursor.getFloat(_cursorIndexOfValue);
                    final String _tmp_5;
                    if (_cursor.isNull(_cursorIndexOfUnit)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _cursor.getString(_cursorIndexOfUnit);
                    }
                    final Height.HeightUnit _tmpUnit = __converters.stringToHeightUnit(_tmp_5);
                    _tmpHeight = new Height(_tmpValue,_tmpUnit);
                } else {
                    _tmpHeight = null;
                }
                final Weight _tmpWeight;
                if (!(_cursor.isNull(_cursorIndexOfValue_1) && _cursor.isNull(_cursorIndexOfUnit_1))) {
                    final float _tmpValue_1;
                    _tmpValue_1 = _cursor.getFloat(_cursorIndexOfValue_1);
                    final String _tmp_6;
                    if (_cursor.isNull(_cursorIndexOfUnit_1)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _cursor.getString(_cursorIndexOfUnit_1);
                    }
                    final Weight.WeightUnit _tmpUnit_1 = __converters.stringToWeightUnit(_tmp_6);
                    _tmpWeight = new Weight(_tmpValue_1,_tmpUnit_1);
                } else {
                    _tmpWeight = null;
                }
                _tmpPatientData = new PatientData(_tmpName_1,_tmpDateOfBirth,_tmpAge,_tmpGender,_tmpAddress_1,_tmpMobileNo_1,_tmpHeight,_tmpWeight,_tmpDiagnosis);
                _item = new Prescription(_tmpDate,_tmpDoctorProfile,_tmpPatientData,_tmpChiefComplaints,_tmpClinicalFeatures,_tmpExamination,_tmpInvestigations,_tmpAdvice,_tmpNotes,_tmpAnythingElse,_tmpDrugs,_tmpFlags);
                // savedAt is copied from id for every element, so each returned prescription can
                // be passed straight to updatePrescription or deletePrescription.
                _item.savedAt = _cursor.getLong(_cursorIndexOfSavedAt);
                _result.add(_item);
            }
            // An empty result gives an empty list, never null.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns up to 4096 prescriptions dated at or after startTime, oldest first. There is no
     * upper bound, so every later row qualifies. For example, stored date values 10, 20 and 30
     * with startTime 20 return the rows dated 20 and 30.
     */
    @Override
    public List<Prescription> getPrescriptionsForDate(final Calendar startTime) {
        // Ascending order followed by LIMIT keeps the 4096 rows closest to startTime. To continue
        // past that cap, pass the last row's date and savedAt to getPrescriptionsAfterId, which
        // uses the same date-then-id order.
        final String _sql = "SELECT * FROM prescription WHERE date >= ? ORDER BY date ASC, id ASC LIMIT ?";
        final int _argCount = 2;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // A Calendar whose conversion is null binds NULL. date >= NULL matches no row, so the list
        // then comes back empty.
        final Long _tmp = __converters.toTimestamp(startTime);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, 4096);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfChiefComplaints = CursorUtil.getColumnIndexOrThrow(_cursor, "chiefComplaints");
            final int _cursorIndexOfClinicalFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "clinicalFeatures");
            final int _cursorIndexOfExamination = CursorUtil.getColumnIndexOrThrow(_cursor, "examination");
            final int _cursorIndexOfInvestigations = CursorUtil.getColumnIndexOrThrow(_cursor, "investigations");
            final int _cursorIndexOfAdvice = CursorUtil.getColumnIndexOrThrow(_cursor, "advice");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfAnythingElse = CursorUtil.getColumnIndexOrThrow(_cursor, "anythingElse");
            final int _cursorIndexOfDrugs = CursorUtil.getColumnIndexOrThrow(_cursor, "drugs");
            final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
            final int _cursorIndexOfSavedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_name");
            final int _cursorIndexOfQualification = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_qualification");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_address");
            final int _cursorIndexOfRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_registrationNo");
            final int _cursorIndexOfMobileNo = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_mobileNo");
            final int _cursorIndexOfHospitalName = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_hospitalName");
            final int _cursorIndexOfOtherDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_otherDetails");
            final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_name");
            final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_dob");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_age");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_gender");
            final int _cursorIndexOfAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_address");
            final int _cursorIndexOfMobileNo_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_mobileNo");
            final int _cursorIndexOfDiagnosis = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_diagnosis");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_height_value");
            final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_height_unit");
            final int _cursorIndexOfValue_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_weight_value");
            final int _cursorIndexOfUnit_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_weight_unit");
            final List<Prescription> _result = new ArrayList<Prescription>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Prescription _item;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
                }
                final Calendar _tmpDate = __converters.fromTimestamp(_tmp_1);
                final String _tmpChiefComplaints;
                if (_cursor.isNull(_cursorIndexOfChiefComplaints)) {
                    _tmpChiefComplaints = null;
                } else {
                    _tmpChiefComplaints = _cursor.getString(_cursorIndexOfChiefComplaints);
                }
                final String _tmpClinicalFeatures;
                if (_cursor.isNull(_cursorIndexOfClinicalFeatures)) {
                    _tmpClinicalFeatures = null;
                } else {
                    _tmpClinicalFeatures = _cursor.getString(_cursorIndexOfClinicalFeatures);
                }
                final String _tmpExamination;
                if (_cursor.isNull(_cursorIndexOfExamination)) {
                    _tmpExamination = null;
                } else {
                    _tmpExamination = _cursor.getString(_cursorIndexOfExamination);
                }
                final String _tmpInvestigations;
                if (_cursor.isNull(_cursorIndexOfInvestigations)) {
                    _tmpInvestigations = null;
                } else {
                    _tmpInvestigations = _cursor.getString(_cursorIndexOfInvestigations);
                }
                final String _tmpAdvice;
                if (_cursor.isNull(_cursorIndexOfAdvice)) {
                    _tmpAdvice = null;
                } else {
                    _tmpAdvice = _cursor.getString(_cursorIndexOfAdvice);
                }
                final String _tmpNotes;
                if (_cursor.isNull(_cursorIndexOfNotes)) {
                    _tmpNotes = null;
                } else {
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                }
                final String _tmpAnythingElse;
                if (_cursor.isNull(_cursorIndexOfAnythingElse)) {
                    _tmpAnythingElse = null;
                } else {
                    _tmpAnythingElse = _cursor.getString(_cursorIndexOfAnythingElse);
                }
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfDrugs)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfDrugs);
                }
                final List _tmpDrugs = __converters.stringToDrugs(_tmp_2);
                final int _tmpFlags;
                _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
                final DoctorProfile _tmpDoctorProfile;
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpQualification;
                if (_cursor.isNull(_cursorIndexOfQualification)) {
                    _tmpQualification = null;
                } else {
                    _tmpQualification = _cursor.getString(_cursorIndexOfQualification);
                }
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                final String _tmpRegistrationNo;
                if (_cursor.isNull(_cursorIndexOfRegistrationNo)) {
                    _tmpRegistrationNo = null;
                } else {
                    _tmpRegistrationNo = _cursor.getString(_cursorIndexOfRegistrationNo);
                }
                final String _tmpMobileNo;
                if (_cursor.isNull(_cursorIndexOfMobileNo)) {
                    _tmpMobileNo = null;
                } else {
                    _tmpMobileNo = _cursor.getString(_cursorIndexOfMobileNo);
                }
                final String _tmpHospitalName;
                if (_cursor.isNull(_cursorIndexOfHospitalName)) {
                    _tmpHospitalName = null;
                } else {
                    _tmpHospitalName = _cursor.getString(_cursorIndexOfHospitalName);
                }
                final String _tmpOtherDetails;
                if (_cursor.isNull(_cursorIndexOfOtherDetails)) {
                    _tmpOtherDetails = null;
                } else {
                    _tmpOtherDetails = _cursor.getString(_cursorIndexOfOtherDetails);
                }
                _tmpDoctorProfile = new DoctorProfile(_tmpName,_tmpQualification,_tmpAddress,_tmpRegistrationNo,_tmpMobileNo,_tmpHospitalName,_tmpOtherDetails);
                final PatientData _tmpPatientData;
                final String _tmpName_1;
                if (_cursor.isNull(_cursorIndexOfName_1)) {
                    _tmpName_1 = null;
                } else {
                    _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
                }
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfDateOfBirth);
                }
                final Calendar _tmpDateOfBirth = __converters.fromTimestamp(_tmp_3);
                final String _tmpAge;
                if (_cursor.isNull(_cursorIndexOfAge)) {
                    _tmpAge = null;
                } else {
                    _tmpAge = _cursor.getString(_cursorIndexOfAge);
                }
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfGender)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfGender);
                }
                final Gender _tmpGender = __converters.stringToGender(_tmp_4);
                final String _tmpAddress_1;
                if (_cursor.isNull(_cursorIndexOfAddress_1)) {
                    _tmpAddress_1 = null;
                } else {
                    _tmpAddress_1 = _cursor.getString(_cursorIndexOfAddress_1);
                }
                final String _tmpMobileNo_1;
                if (_cursor.isNull(_cursorIndexOfMobileNo_1)) {
                    _tmpMobileNo_1 = null;
                } else {
                    _tmpMobileNo_1 = _cursor.getString(_cursorIndexOfMobileNo_1);
                }
                final String _tmpDiagnosis;
                if (_cursor.isNull(_cursorIndexOfDiagnosis)) {
                    _tmpDiagnosis = null;
                } else {
                    _tmpDiagnosis = _cursor.getString(_cursorIndexOfDiagnosis);
                }
                final Height _tmpHeight;
                if (!(_cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfUnit))) {
                    final float _tmpValue;
                    _tmpValue = _cursor.getFloat(_cursorIndexOfValue);
                    final String _tmp_5;
                    if (_cursor.isNull(_cursorIndexOfUnit)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _cursor.getString(_cursorIndexOfUnit);
                    }
                    final Height.HeightUnit _tmpUnit = __converters.stringToHeightUnit(_tmp_5);
                    _tmpHeight = new Height(_tmpValue,_tmpUnit);
                } else {
                    _tmpHeight = null;
                }
                final Weight _tmpWeight;
                if (!(_cursor.isNull(_cursorIndexOfValue_1) && _cursor.isNull(_cursorIndexOfUnit_1))) {
                    final float _tmpValue_1;
                    _tmpValue_1 = _cursor.getFloat(_cursorIndexOfValue_1);
                    final String _tmp_6;
                    if (_cursor.isNull(_cursorIndexOfUnit_1)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _cursor.getString(_cursorIndexOfUnit_1);
                    }
                    final Weight.WeightUnit _tmpUnit_1 = __converters.stringToWeightUnit(_tmp_6);
                    _tmpWeight = new Weight(_tmpValue_1,_tmpUnit_1);
                } else {
                    _tmpWeight = null;
                }
                _tmpPatientData = new PatientData(_tmpName_1,_tmpDateOfBirth,_tmpAge,_tmpGender,_tmpAddress_1,_tmpMobileNo_1,_tmpHeight,_tmpWeight,_tmpDiagnosis);
                _item = new Prescription(_tmpDate,_tmpDoctorProfile,_tmpPatientData,_tmpChiefComplaints,_tmpClinicalFeatures,_tmpExamination,_tmpInvestigations,_tmpAdvice,_tmpNotes,_tmpAnythingElse,_tmpDrugs,_tmpFlags);
                _item.savedAt = _cursor.getLong(_cursorIndexOfSavedAt);
                _result.add(_item);
            }
            // The list is in ascending date order, so its last element is the one to hand to
            // getPrescriptionsAfterId to fetch rows beyond the 4096 cap.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns up to 4096 prescriptions whose date lies in the closed range from startTime to
     * endTime, oldest first. For example, stored date values 10, 20, 30 and 40 with bounds 20 and
     * 30 return the rows dated 20 and 30. If startTime converts to a value above endTime, nothing
     * matches, and a null conversion on either side also matches nothing.
     */
    @Override
    public List<Prescription> getPrescriptionsBetween(final Calendar startTime,
            final Calendar endTime) {
        // Both comparisons here are inclusive, whereas countPrescriptionsBetween excludes its end.
        // A row dated exactly at endTime is therefore listed by this method but not counted by
        // that one for the same bounds.
        final String _sql = "SELECT * FROM prescription WHERE date >= ? AND date <= ? ORDER BY date ASC, id ASC LIMIT ?";
        final int _argCount = 3;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        final Long _tmp = __converters.toTimestamp(startTime);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
        // endTime fills placeholder 2. The argument indexes follow the order of the placeholders
        // in the SQL text, not the order of the method parameters' names.
        final Long _tmp_1 = __converters.toTimestamp(endTime);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp_1);
        }
        _argIndex = 3;
        // This is the same fixed cap as the other full-row list queries. A range holding more than
        // 4096 rows returns only its earliest 4096, and getPrescriptionsInRange with the last
        // row's date and savedAt continues within the same end bound.
        _statement.bindLong(_argIndex, 4096);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfChiefComplaints = CursorUtil.getColumnIndexOrThrow(_cursor, "chiefComplaints");
            final int _cursorIndexOfClinicalFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "clinicalFeatures");
            final int _cursorIndexOfExamination = CursorUtil.getColumnIndexOrThrow(_cursor, "examination");
            final int _cursorIndexOfInvestigations = CursorUtil.getColumnIndexOrThrow(_cursor, "investigations");
            final int _cursorIndexOfAdvice = CursorUtil.getColumnIndexOrThrow(_cursor, "advice");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfAnythingElse = CursorUtil.getColumnIndexOrThrow(_cursor, "anythingElse");
            final int _cursorIndexOfDrugs = CursorUtil.getColumnIndexOrThrow(_cursor, "drugs");
            final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
            final int _cursorIndexOfSavedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_name");
            final int _cursorIndexOfQualification = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_qualification");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_address");
            final int _cursorIndexOfRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_registrationNo");
            final int _cursorIndexOfMobileNo = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_mobileNo");
            final int _cursorIndexOfHospitalName = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_hospitalName");
            final int _cursorIndexOfOtherDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_otherDetails");
            final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_name");
            final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_dob");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_age");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_gender");
            final int _cursorIndexOfAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_address");
            final int _cursorIndexOfMobileNo_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_mobileNo");
            final int _cursorIndexOfDiagnosis = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_diagnosis");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_height_value");
            final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_height_unit");
            final int _cursorIndexOfValue_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_weight_value");
            final int _cursorIndexOfUnit_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_weight_unit");
            final List<Prescription> _result = new ArrayList<Prescription>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Prescription _item;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfDate);
                }
                final Calendar _tmpDate = __converters.fromTimestamp(_tmp_2);
                final String _tmpChiefComplaints;
                if (_cursor.isNull(_cursorIndexOfChiefComplaints)) {
                    _tmpChiefComplaints = null;
                } else {
                    _tmpChiefComplaints = _cursor.getString(_cursorIndexOfChiefComplaints);
                }
                final String _tmpClinicalFeatures;
                if (_cursor.isNull(_cursorIndexOfClinicalFeatures)) {
                    _tmpClinicalFeatures = null;
                } else {
                    _tmpClinicalFeatures = _cursor.getString(_cursorIndexOfClinicalFeatures);
                }
                final String _tmpExamination;
                if (_cursor.isNull(_cursorIndexOfExamination)) {
                    _tmpExamination = null;
                } else {
                    _tmpExamination = _cursor.getString(_cursorIndexOfExamination);
                }
                final String _tmpInvestigations;
                if (_cursor.isNull(_cursorIndexOfInvestigations)) {
                    _tmpInvestigations = null;
                } else {
                    _tmpInvestigations = _cursor.getString(_cursorIndexOfInvestigations);
                }
                final String _tmpAdvice;
                if (_cursor.isNull(_cursorIndexOfAdvice)) {
                    _tmpAdvice = null;
                } else {
                    _tmpAdvice = _cursor.getString(_cursorIndexOfAdvice);
                }
                final String _tmpNotes;
                if (_cursor.isNull(_cursorIndexOfNotes)) {
                    _tmpNotes = null;
                } else {
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                }
                final String _tmpAnythingElse;
                if (_cursor.isNull(_cursorIndexOfAnythingElse)) {
                    _tmpAnythingElse = null;
                } else {
                    _tmpAnythingElse = _cursor.getString(_cursorIndexOfAnythingElse);
                }
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfDrugs)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfDrugs);
                }
                final List _tmpDrugs = __converters.stringToDrugs(_tmp_3);
                final int _tmpFlags;
                _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
                final DoctorProfile _tmpDoctorProfile;
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpQualification;
                if (_cursor.isNull(_cursorIndexOfQualification)) {
                    _tmpQualification = null;
                } else {
                    _tmpQualification = _cursor.getString(_cursorIndexOfQualification);
                }
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                final String _tmpRegistrationNo;
                if (_cursor.isNull(_cursorIndexOfRegistrationNo)) {
                    _tmpRegistrationNo = null;
                } else {
                    _tmpRegistrationNo = _cursor.getString(_cursorIndexOfRegistrationNo);
                }
                final String _tmpMobileNo;
                if (_cursor.isNull(_cursorIndexOfMobileNo)) {
                    _tmpMobileNo = null;
                } else {
                    _tmpMobileNo = _cursor.getString(_cursorIndexOfMobileNo);
                }
                final String _tmpHospitalName;
                if (_cursor.isNull(_cursorIndexOfHospitalName)) {
                    _tmpHospitalName = null;
                } else {
                    _tmpHospitalName = _cursor.getString(_cursorIndexOfHospitalName);
                }
                final String _tmpOtherDetails;
                if (_cursor.isNull(_cursorIndexOfOtherDetails)) {
                    _tmpOtherDetails = null;
                } else {
                    _tmpOtherDetails = _cursor.getString(_cursorIndexOfOtherDetails);
                }
                _tmpDoctorProfile = new DoctorProfile(_tmpName,_tmpQualification,_tmpAddress,_tmpRegistrationNo,_tmpMobileNo,_tmpHospitalName,_tmpOtherDetails);
                final PatientData _tmpPatientData;
                final String _tmpName_1;
                if (_cursor.isNull(_cursorIndexOfName_1)) {
                    _tmpName_1 = null;
                } else {
                    _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
                }
                final Long _tmp_4;
                if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getLong(_cursorIndexOfDateOfBirth);
                }
                final Calendar _tmpDateOfBirth = __converters.fromTimestamp(_tmp_4);
                final String _tmpAge;
                if (_cursor.isNull(_cursorIndexOfAge)) {
                    _tmpAge = null;
                } else {
                    _tmpAge = _cursor.getString(_cursorIndexOfAge);
                }
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfGender)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfGender);
                }
                final Gender _tmpGender = __converters.stringToGender(_tmp_5);
                final String _tmpAddress_1;
                if (_cursor.isNull(_cursorIndexOfAddress_1)) {
                    _tmpAddress_1 = null;
                } else {
                    _tmpAddress_1 = _cursor.getString(_cursorIndexOfAddress_1);
                }
                final String _tmpMobileNo_1;
                if (_cursor.isNull(_cursorIndexOfMobileNo_1)) {
                    _tmpMobileNo_1 = null;
                } else {
                    _tmpMobileNo_1 = _cursor.getString(_cursorIndexOfMobileNo_1);
                }
                final String _tmpDiagnosis;
                if (_cursor.isNull(_cursorIndexOfDiagnosis)) {
                    _tmpDiagnosis = null;
                } else {
                    _tmpDiagnosis = _cursor.getString(_cursorIndexOfDiagnosis);
                }
                final Height _tmpHeight;
                if (!(_cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfUnit))) {
                    final float _tmpValue;
                    _tmpValue = _cursor.getFloat(_cursorIndexOfValue);
                    final String _tmp_6;
                    if (_cursor.isNull(_cursorIndexOfUnit)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _cursor.getString(_cursorIndexOfUnit);
                    }
                    final Height.HeightUnit _tmpUnit = __converters.stringToHeightUnit(_tmp_6);
                    _tmpHeight = new Height(_tmpValue,_tmpUnit);
                } else {
                    _tmpHeight = null;
                }
                final Weight _tmpWeight;
                if (!(_cursor.isNull(_cursorIndexOfValue_1) && _cursor.isNull(_cursorIndexOfUnit_1))) {
                    final float _tmpValue_1;
                    _tmpValue_1 = _cursor.getFloat(_cursorIndexOfValue_1);
                    final String _tmp_7;
                    if (_cursor.isNull(_cursorIndexOfUnit_1)) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = _cursor.getString(_cursorIndexOfUnit_1);
                    }
                    final Weight.WeightUnit _tmpUnit_1 = __converters.stringToWeightUnit(_tmp_7);
                    _tmpWeight = new Weight(_tmpValue_1,_tmpUnit_1);
                } else {
                    _tmpWeight = null;
                }
                _tmpPatientData = new PatientData(_tmpName_1,_tmpDateOfBirth,_tmpAge,_tmpGender,_tmpAddress_1,_tmpMobileNo_1,_tmpHeight,_tmpWeight,_tmpDiagnosis);
                _item = new Prescription(_tmpDate,_tmpDoctorProfile,_tmpPatientData,_tmpChiefComplaints,_tmpClinicalFeatures,_tmpExamination,_tmpInvestigations,_tmpAdvice,_tmpNotes,_tmpAnythingElse,_tmpDrugs,_tmpFlags);
                // As in the other list queries, savedAt receives the row's id so the element can
                // be updated or deleted later.
                _item.savedAt = _cursor.getLong(_cursorIndexOfSavedAt);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Fetches one page of lightweight summaries, walking backwards from a position: rows that come
     * strictly before (startTime, afterId) in date-then-id order, newest first, at most limit of
     * them. To get the next page, pass the date and id of the last summary returned.
     */
    @Override
    public PatientSummary[] getPrescriptionsAfter(final Calendar startTime, final long afterId,
            final int limit) {
        // A row qualifies if it has startTime's date and a smaller id, or an earlier date. For
        // example, with rows (100,5), (100,3), (90,7) and (110,1), a startTime of 100 and an
        // afterId of 5 return (100,3) and then (90,7). The row (110,1) is newer and is excluded.
        final String _sql = "SELECT date, id, patient_name FROM prescription WHERE (date = ? AND id < ?) OR date < ? ORDER BY date DESC, id DESC LIMIT ?";
        final int _argCount = 4;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // The same Calendar fills placeholders 1 and 3, because each ? is a separate numbered
        // parameter and cannot be reused by position.
        final Long _tmp = __converters.toTimestamp(startTime);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
        // afterId is compared against the id column, which holds the savedAt values written by
        // insert.
        _statement.bindLong(_argIndex, afterId);
        _argIndex = 3;
        final Long _tmp_1 = __converters.toTimestamp(startTime);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp_1);
        }
        _argIndex = 4;
        // limit is bound exactly as given. In SQLite a negative LIMIT means no limit, and 0
        // returns no rows.
        _statement.bindLong(_argIndex, limit);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The three columns are read by position, matching their order in the SELECT list,
            // instead of by name. Reordering the SELECT would require changing these indexes.
            final int _cursorIndexOfDate = 0;
            final int _cursorIndexOfId = 1;
            final int _cursorIndexOfPatientName = 2;
            // The array is sized from the row count before the loop and filled by a running index,
            // so it ends with no empty slots.
            final PatientSummary[] _result = new PatientSummary[_cursor.getCount()];
            int _index = 0;
            while (_cursor.moveToNext()) {
                final Calendar _tmpDate;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfDate);
                }
                _tmpDate = __converters.fromTimestamp(_tmp_2);
                final long _tmpId;
                // id is read as a plain long without a null check.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpPatientName;
                if (_cursor.isNull(_cursorIndexOfPatientName)) {
                    _tmpPatientName = null;
                } else {
                    _tmpPatientName = _cursor.getString(_cursorIndexOfPatientName);
                }
                // PatientSummary carries only the date, the id and the patient name, so this page
                // query decodes just three columns per row instead of the full row.
                _result[_index] = new PatientSummary(_tmpDate,_tmpId,_tmpPatientName);
                _index++;
            }
            // A query with no matches returns a zero-length array, not null.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the first page for getPrescriptionsAfter: the newest limit rows by date and then id,
     * as summaries. Passing the last element's date and id to getPrescriptionsAfter continues
     * after that element in the same descending order.
     */
    @Override
    public PatientSummary[] getPrescriptionsPage(final int limit) {
        // There is no WHERE clause, because this is the unfiltered start of the descending walk.
        final String _sql = "SELECT date, id, patient_name FROM prescription ORDER BY date DESC, id DESC LIMIT ?";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // limit is the only argument, and the same SQLite LIMIT rules apply as in
        // getPrescriptionsAfter.
        _statement.bindLong(_argIndex, limit);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDate = 0;
            final int _cursorIndexOfId = 1;
            final int _cursorIndexOfPatientName = 2;
            final PatientSummary[] _result = new PatientSummary[_cursor.getCount()];
            int _index = 0;
            while (_cursor.moveToNext()) {
                final Calendar _tmpDate;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfDate);
                }
                _tmpDate = __converters.fromTimestamp(_tmp);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpPatientName;
                if (_cursor.isNull(_cursorIndexOfPatientName)) {
                    _tmpPatientName = null;
                } else {
                    _tmpPatientName = _cursor.getString(_cursorIndexOfPatientName);
                }
                _result[_index] = new PatientSummary(_tmpDate,_tmpId,_tmpPatientName);
                _index++;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts rows in the half-open range start <= date < end. For example, date values 10, 20 and
     * 30 with start 10 and end 30 give 2, because 30 is excluded. Adjacent ranges such as [10,20)
     * and [20,30) therefore count each row once between them. COUNT(id) skips any row whose id is
     * NULL.
     */
    @Override
    public int countPrescriptionsBetween(final Calendar start, final Calendar end) {
        final String _sql = "SELECT COUNT(id) FROM prescription WHERE date >= ? AND date < ?";
        final int _argCount = 2;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        final Long _tmp = __converters.toTimestamp(start);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
        // end fills the exclusive upper bound. A null conversion on either side makes its
        // comparison NULL, so the count is then 0.
        final Long _tmp_1 = __converters.toTimestamp(end);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp_1);
        }
        // Unlike the list queries, no LIMIT applies here, so the count covers every matching row.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // An aggregate query without GROUP BY always yields one row, so an empty range already
            // produces a count of 0 in that row. The else branch returning 0 is only a fallback.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Continues an ascending walk through a date window. It returns up to 4096 rows that come
     * after the position (startTime, afterId) and are dated no later than endTime, ordered by date
     * and then id. Pass the last returned row's date and savedAt as the next startTime and afterId
     * to fetch the following batch.
     */
    @Override
    public List<Prescription> getPrescriptionsInRange(final Calendar startTime, final long afterId,
            final Calendar endTime) {
        // The parentheses matter: the OR picks rows after the position, and the AND with date <=
        // endTime then caps all of them. For example, rows (10,4), (10,6), (20,1) and (30,2) with
        // startTime 10, afterId 4 and endTime 20 return (10,6) and (20,1). Without the
        // parentheses, AND would bind tighter than OR, and the end bound would apply only to the
        // later-date branch.
        final String _sql = "SELECT * FROM prescription WHERE ((date = ? AND id > ?) OR date > ?) AND date <= ? ORDER BY date ASC, id ASC LIMIT ?";
        final int _argCount = 5;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        final Long _tmp = __converters.toTimestamp(startTime);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, afterId);
        _argIndex = 3;
        // startTime is bound a second time for placeholder 3, the later-date branch, just as in
        // getPrescriptionsAfter.
        final Long _tmp_1 = __converters.toTimestamp(startTime);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp_1);
        }
        _argIndex = 4;
        // endTime fills placeholder 4 and bounds both branches of the OR.
        final Long _tmp_2 = __converters.toTimestamp(endTime);
        if (_tmp_2 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp_2);
        }
        _argIndex = 5;
        // Placeholder 5 is the fixed 4096 cap. A window with more rows than that needs further
        // calls that carry the last row's position forward.
        _statement.bindLong(_argIndex, 4096);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfChiefComplaints = CursorUtil.getColumnIndexOrThrow(_cursor, "chiefComplaints");
            final int _cursorIndexOfClinicalFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "clinicalFeatures");
            final int _cursorIndexOfExamination = CursorUtil.getColumnIndexOrThrow(_cursor, "examination");
            final int _cursorIndexOfInvestigations = CursorUtil.getColumnIndexOrThrow(_cursor, "investigations");
            final int _cursorIndexOfAdvice = CursorUtil.getColumnIndexOrThrow(_cursor, "advice");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfAnythingElse = CursorUtil.getColumnIndexOrThrow(_cursor, "anythingElse");
            final int _cursorIndexOfDrugs = CursorUtil.getColumnIndexOrThrow(_cursor, "drugs");
            final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
            final int _cursorIndexOfSavedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_name");
            final int _cursorIndexOfQualification = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_qualification");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_address");
            final int _cursorIndexOfRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_registrationNo");
            final int _cursorIndexOfMobileNo = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_mobileNo");
            final int _cursorIndexOfHospitalName = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_hospitalName");
            final int _cursorIndexOfOtherDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_otherDetails");
            final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_name");
            final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_dob");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_age");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_gender");
            final int _cursorIndexOfAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_address");
            final int _cursorIndexOfMobileNo_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_mobileNo");
            final int _cursorIndexOfDiagnosis = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_diagnosis");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_height_value");
            final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_height_unit");
            final int _cursorIndexOfValue_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_weight_value");
            final int _cursorIndexOfUnit_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_weight_unit");
            final List<Prescription> _result = new ArrayList<Prescription>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Prescription _item;
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfDate);
                }
                final Calendar _tmpDate = __converters.fromTimestamp(_tmp_3);
                final String _tmpChiefComplaints;
                if (_cursor.isNull(_cursorIndexOfChiefComplaints)) {
                    _tmpChiefComplaints = null;
                } else {
                    _tmpChiefComplaints = _cursor.getString(_cursorIndexOfChiefComplaints);
                }
                final String _tmpClinicalFeatures;
                if (_cursor.isNull(_cursorIndexOfClinicalFeatures)) {
                    _tmpClinicalFeatures = null;
                } else {
                    _tmpClinicalFeatures = _cursor.getString(_cursorIndexOfClinicalFeatures);
                }
                final String _tmpExamination;
                if (_cursor.isNull(_cursorIndexOfExamination)) {
                    _tmpExamination = null;
                } else {
                    _tmpExamination = _cursor.getString(_cursorIndexOfExamination);
                }
                final String _tmpInvestigations;
                if (_cursor.isNull(_cursorIndexOfInvestigations)) {
                    _tmpInvestigations = null;
                } else {
                    _tmpInvestigations = _cursor.getString(_cursorIndexOfInvestigations);
                }
                final String _tmpAdvice;
                if (_cursor.isNull(_cursorIndexOfAdvice)) {
                    _tmpAdvice = null;
                } else {
                    _tmpAdvice = _cursor.getString(_cursorIndexOfAdvice);
                }
                final String _tmpNotes;
                if (_cursor.isNull(_cursorIndexOfNotes)) {
                    _tmpNotes = null;
                } else {
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                }
                final String _tmpAnythingElse;
                if (_cursor.isNull(_cursorIndexOfAnythingElse)) {
                    _tmpAnythingElse = null;
                } else {
                    _tmpAnythingElse = _cursor.getString(_cursorIndexOfAnythingElse);
                }
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfDrugs)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfDrugs);
                }
                final List _tmpDrugs = __converters.stringToDrugs(_tmp_4);
                final int _tmpFlags;
                _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
                final DoctorProfile _tmpDoctorProfile;
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpQualification;
                if (_cursor.isNull(_cursorIndexOfQualification)) {
                    _tmpQualification = null;
                } else {
                    _tmpQualification = _cursor.getString(_cursorIndexOfQualification);
                }
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                final String _tmpRegistrationNo;
                if (_cursor.isNull(_cursorIndexOfRegistrationNo)) {
                    _tmpRegistrationNo = null;
                } else {
                    _tmpRegistrationNo = _cursor.getString(_cursorIndexOfRegistrationNo);
                }
                final String _tmpMobileNo;
                if (_cursor.isNull(_cursorIndexOfMobileNo)) {
                    _tmpMobileNo = null;
                } else {
                    _tmpMobileNo = _cursor.getString(_cursorIndexOfMobileNo);
                }
                final String _tmpHospitalName;
                if (_cursor.isNull(_cursorIndexOfHospitalName)) {
                    _tmpHospitalName = null;
                } else {
                    _tmpHospitalName = _cursor.getString(_cursorIndexOfHospitalName);
                }
                final String _tmpOtherDetails;
                if (_cursor.isNull(_cursorIndexOfOtherDetails)) {
                    _tmpOtherDetails = null;
                } else {
                    _tmpOtherDetails = _cursor.getString(_cursorIndexOfOtherDetails);
                }
                _tmpDoctorProfile = new DoctorProfile(_tmpName,_tmpQualification,_tmpAddress,_tmpRegistrationNo,_tmpMobileNo,_tmpHospitalName,_tmpOtherDetails);
                final PatientData _tmpPatientData;
                final String _tmpName_1;
                if (_cursor.isNull(_cursorIndexOfName_1)) {
                    _tmpName_1 = null;
                } else {
                    _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
                }
                final Long _tmp_5;
                if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getLong(_cursorIndexOfDateOfBirth);
                }
                final Calendar _tmpDateOfBirth = __converters.fromTimestamp(_tmp_5);
                final String _tmpAge;
                if (_cursor.isNull(_cursorIndexOfAge)) {
                    _tmpAge = null;
                } else {
                    _tmpAge = _cursor.getString(_cursorIndexOfAge);
                }
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfGender)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfGender);
                }
                final Gender _tmpGender = __converters.stringToGender(_tmp_6);
                final String _tmpAddress_1;
                if (_cursor.isNull(_cursorIndexOfAddress_1)) {
                    _tmpAddress_1 = null;
                } else {
                    _tmpAddress_1 = _cursor.getString(_cursorIndexOfAddress_1);
                }
                final String _tmpMobileNo_1;
                if (_cursor.isNull(_cursorIndexOfMobileNo_1)) {
                    _tmpMobileNo_1 = null;
                } else {
                    _tmpMobileNo_1 = _cursor.getString(_cursorIndexOfMobileNo_1);
                }
                final String _tmpDiagnosis;
                if (_cursor.isNull(_cursorIndexOfDiagnosis)) {
                    _tmpDiagnosis = null;
                } else {
                    _tmpDiagnosis = _cursor.getString(_cursorIndexOfDiagnosis);
                }
                final Height _tmpHeight;
                if (!(_cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfUnit))) {
                    final float _tmpValue;
                    _tmpValue = _cursor.getFloat(_cursorIndexOfValue);
                    final String _tmp_7;
                    if (_cursor.isNull(_cursorIndexOfUnit)) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = _cursor.getString(_cursorIndexOfUnit);
                    }
                    final Height.HeightUnit _tmpUnit = __converters.stringToHeightUnit(_tmp_7);
                    _tmpHeight = new Height(_tmpValue,_tmpUnit);
                } else {
                    _tmpHeight = null;
                }
                final Weight _tmpWeight;
                if (!(_cursor.isNull(_cursorIndexOfValue_1) && _cursor.isNull(_cursorIndexOfUnit_1))) {
                    final float _tmpValue_1;
                    _tmpValue_1 = _cursor.getFloat(_cursorIndexOfValue_1);
                    final String _tmp_8;
                    if (_cursor.isNull(_cursorIndexOfUnit_1)) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = _cursor.getString(_cursorIndexOfUnit_1);
                    }
                    final Weight.WeightUnit _tmpUnit_1 = __converters.stringToWeightUnit(_tmp_8);
                    _tmpWeight = new Weight(_tmpValue_1,_tmpUnit_1);
                } else {
                    _tmpWeight = null;
                }
                _tmpPatientData = new PatientData(_tmpName_1,_tmpDateOfBirth,_tmpAge,_tmpGender,_tmpAddress_1,_tmpMobileNo_1,_tmpHeight,_tmpWeight,_tmpDiagnosis);
                _item = new Prescription(_tmpDate,_tmpDoctorProfile,_tmpPatientData,_tmpChiefComplaints,_tmpClinicalFeatures,_tmpExamination,_tmpInvestigations,_tmpAdvice,_tmpNotes,_tmpAnythingElse,_tmpDrugs,_tmpFlags);
                _item.savedAt = _cursor.getLong(_cursorIndexOfSavedAt);
                _result.add(_item);
            }
            // The order is ascending again, so the last element supplies the next startTime and
            // afterId.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Performs the same ascending step as getPrescriptionsInRange but with no end date: rows after
     * (startTime, afterId), up to 4096, oldest first. For example, rows (10,4), (10,6) and (20,1)
     * with startTime 10 and afterId 4 return (10,6) and (20,1), while afterId 6 returns only
     * (20,1).
     */
    @Override
    public List<Prescription> getPrescriptionsAfterId(final Calendar startTime,
            final long afterId) {
        // getPrescriptionsForDate includes every row on startTime's date. This query instead skips
        // rows on that date whose id is not greater than afterId, so a batch that ended on a date
        // shared by several rows resumes partway through that date.
        final String _sql = "SELECT * FROM prescription WHERE (date = ? AND id > ?) OR date > ? ORDER BY date ASC, id ASC LIMIT ?";
        final int _argCount = 4;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        final Long _tmp = __converters.toTimestamp(startTime);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
        // afterId applies only to rows sharing startTime's date. Rows with later dates qualify
        // whatever their id.
        _statement.bindLong(_argIndex, afterId);
        _argIndex = 3;
        final Long _tmp_1 = __converters.toTimestamp(startTime);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp_1);
        }
        _argIndex = 4;
        _statement.bindLong(_argIndex, 4096);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfChiefComplaints = CursorUtil.getColumnIndexOrThrow(_cursor, "chiefComplaints");
            final int _cursorIndexOfClinicalFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "clinicalFeatures");
            final int _cursorIndexOfExamination = CursorUtil.getColumnIndexOrThrow(_cursor, "examination");
            final int _cursorIndexOfInvestigations = CursorUtil.getColumnIndexOrThrow(_cursor, "investigations");
            final int _cursorIndexOfAdvice = CursorUtil.getColumnIndexOrThrow(_cursor, "advice");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfAnythingElse = CursorUtil.getColumnIndexOrThrow(_cursor, "anythingElse");
            final int _cursorIndexOfDrugs = CursorUtil.getColumnIndexOrThrow(_cursor, "drugs");
            final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
            final int _cursorIndexOfSavedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_name");
            final int _cursorIndexOfQualification = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_qualification");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_address");
            final int _cursorIndexOfRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_registrationNo");
            final int _cursorIndexOfMobileNo = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_mobileNo");
            final int _cursorIndexOfHospitalName = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_hospitalName");
            final int _cursorIndexOfOtherDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_otherDetails");
            final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_name");
            final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_dob");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_age");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_gender");
            final int _cursorIndexOfAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_address");
            final int _cursorIndexOfMobileNo_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_mobileNo");
            final int _cursorIndexOfDiagnosis = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_diagnosis");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_height_value");
            final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_height_unit");
            final int _cursorIndexOfValue_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_weight_value");
            final int _cursorIndexOfUnit_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_weight_unit");
            final List<Prescription> _result = new ArrayList<Prescription>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Prescription _item;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfDate);
                }
                final Calendar _tmpDate = __converters.fromTimestamp(_tmp_2);
                final String _tmpChiefComplaints;
                if (_cursor.isNull(_cursorIndexOfChiefComplaints)) {
                    _tmpChiefComplaints = null;
                } else {
                    _tmpChiefComplaints = _cursor.getString(_cursorIndexOfChiefComplaints);
                }
                final String _tmpClinicalFeatures;
                if (_cursor.isNull(_cursorIndexOfClinicalFeatures)) {
                    _tmpClinicalFeatures = null;
                } else {
                    _tmpClinicalFeatures = _cursor.getString(_cursorIndexOfClinicalFeatures);
                }
                final String _tmpExamination;
                if (_cursor.isNull(_cursorIndexOfExamination)) {
                    _tmpExamination = null;
                } else {
                    _tmpExamination = _cursor.getString(_cursorIndexOfExamination);
                }
                final String _tmpInvestigations;
                if (_cursor.isNull(_cursorIndexOfInvestigations)) {
                    _tmpInvestigations = null;
                } else {
                    _tmpInvestigations = _cursor.getString(_cursorIndexOfInvestigations);
                }
                final String _tmpAdvice;
                if (_cursor.isNull(_cursorIndexOfAdvice)) {
                    _tmpAdvice = null;
                } else {
                    _tmpAdvice = _cursor.getString(_cursorIndexOfAdvice);
                }
                final String _tmpNotes;
                if (_cursor.isNull(_cursorIndexOfNotes)) {
                    _tmpNotes = null;
                } else {
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                }
                final String _tmpAnythingElse;
                if (_cursor.isNull(_cursorIndexOfAnythingElse)) {
                    _tmpAnythingElse = null;
                } else {
                    _tmpAnythingElse = _cursor.getString(_cursorIndexOfAnythingElse);
                }
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfDrugs)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfDrugs);
                }
                final List _tmpDrugs = __converters.stringToDrugs(_tmp_3);
                final int _tmpFlags;
                _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
                final DoctorProfile _tmpDoctorProfile;
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpQualification;
                if (_cursor.isNull(_cursorIndexOfQualification)) {
                    _tmpQualification = null;
                } else {
                    _tmpQualification = _cursor.getString(_cursorIndexOfQualification);
                }
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                final String _tmpRegistrationNo;
                if (_cursor.isNull(_cursorIndexOfRegistrationNo)) {
                    _tmpRegistrationNo = null;
                } else {
                    _tmpRegistrationNo = _cursor.getString(_cursorIndexOfRegistrationNo);
                }
                final String _tmpMobileNo;
                if (_cursor.isNull(_cursorIndexOfMobileNo)) {
                    _tmpMobileNo = null;
                } else {
                    _tmpMobileNo = _cursor.getString(_cursorIndexOfMobileNo);
                }
                final String _tmpHospitalName;
                if (_cursor.isNull(_cursorIndexOfHospitalName)) {
                    _tmpHospitalName = null;
                } else {
                    _tmpHospitalName = _cursor.getString(_cursorIndexOfHospitalName);
                }
                final String _tmpOtherDetails;
                if (_cursor.isNull(_cursorIndexOfOtherDetails)) {
                    _tmpOtherDetails = null;
                } else {
                    _tmpOtherDetails = _cursor.getString(_cursorIndexOfOtherDetails);
                }
                _tmpDoctorProfile = new DoctorProfile(_tmpName,_tmpQualification,_tmpAddress,_tmpRegistrationNo,_tmpMobileNo,_tmpHospitalName,_tmpOtherDetails);
                final PatientData _tmpPatientData;
                final String _tmpName_1;
                if (_cursor.isNull(_cursorIndexOfName_1)) {
                    _tmpName_1 = null;
                } else {
                    _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
                }
                final Long _tmp_4;
                if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getLong(_cursorIndexOfDateOfBirth);
                }
                final Calendar _tmpDateOfBirth = __converters.fromTimestamp(_tmp_4);
                final String _tmpAge;
                if (_cursor.isNull(_cursorIndexOfAge)) {
                    _tmpAge = null;
                } else {
                    _tmpAge = _cursor.getString(_cursorIndexOfAge);
                }
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfGender)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfGender);
                }
                final Gender _tmpGender = __converters.stringToGender(_tmp_5);
                final String _tmpAddress_1;
                if (_cursor.isNull(_cursorIndexOfAddress_1)) {
                    _tmpAddress_1 = null;
                } else {
                    _tmpAddress_1 = _cursor.getString(_cursorIndexOfAddress_1);
                }
                final String _tmpMobileNo_1;
                if (_cursor.isNull(_cursorIndexOfMobileNo_1)) {
                    _tmpMobileNo_1 = null;
                } else {
                    _tmpMobileNo_1 = _cursor.getString(_cursorIndexOfMobileNo_1);
                }
                final String _tmpDiagnosis;
                if (_cursor.isNull(_cursorIndexOfDiagnosis)) {
                    _tmpDiagnosis = null;
                } else {
                    _tmpDiagnosis = _cursor.getString(_cursorIndexOfDiagnosis);
                }
                final Height _tmpHeight;
                if (!(_cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfUnit))) {
                    final float _tmpValue;
                    _tmpValue = _cursor.getFloat(_cursorIndexOfValue);
                    final String _tmp_6;
                    if (_cursor.isNull(_cursorIndexOfUnit)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _cursor.getString(_cursorIndexOfUnit);
                    }
                    final Height.HeightUnit _tmpUnit = __converters.stringToHeightUnit(_tmp_6);
                    _tmpHeight = new Height(_tmpValue,_tmpUnit);
                } else {
                    _tmpHeight = null;
                }
                final Weight _tmpWeight;
                if (!(_cursor.isNull(_cursorIndexOfValue_1) && _cursor.isNull(_cursorIndexOfUnit_1))) {
                    final float _tmpValue_1;
                    _tmpValue_1 = _cursor.getFloat(_cursorIndexOfValue_1);
                    final String _tmp_7;
                    if (_cursor.isNull(_cursorIndexOfUnit_1)) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = _cursor.getString(_cursorIndexOfUnit_1);
                    }
                    final Weight.WeightUnit _tmpUnit_1 = __converters.stringToWeightUnit(_tmp_7);
                    _tmpWeight = new Weight(_tmpValue_1,_tmpUnit_1);
                } else {
                    _tmpWeight = null;
                }
                _tmpPatientData = new PatientData(_tmpName_1,_tmpDateOfBirth,_tmpAge,_tmpGender,_tmpAddress_1,_tmpMobileNo_1,_tmpHeight,_tmpWeight,_tmpDiagnosis);
                _item = new Prescription(_tmpDate,_tmpDoctorProfile,_tmpPatientData,_tmpChiefComplaints,_tmpClinicalFeatures,_tmpExamination,_tmpInvestigations,_tmpAdvice,_tmpNotes,_tmpAnythingElse,_tmpDrugs,_tmpFlags);
                _item.savedAt = _cursor.getLong(_cursorIndexOfSavedAt);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the first 4096 rows of the whole table by date and then id. SQLite sorts NULL before
     * any value in ascending order, so rows with a NULL date come first. Beyond 4096 rows,
     * getPrescriptionsAfterId with the last row's date and savedAt fetches the next batch.
     */
    @Override
    public List<Prescription> getAllPrescriptions() {
        // The row cap is the only limit; no date filter applies.
        final String _sql = "SELECT * FROM prescription ORDER BY date ASC, id ASC LIMIT ?";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, 4096);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfChiefComplaints = CursorUtil.getColumnIndexOrThrow(_cursor, "chiefComplaints");
            final int _cursorIndexOfClinicalFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "clinicalFeatures");
            final int _cursorIndexOfExamination = CursorUtil.getColumnIndexOrThrow(_cursor, "examination");
            final int _cursorIndexOfInvestigations = CursorUtil.getColumnIndexOrThrow(_cursor, "investigations");
            final int _cursorIndexOfAdvice = CursorUtil.getColumnIndexOrThrow(_cursor, "advice");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfAnythingElse = CursorUtil.getColumnIndexOrThrow(_cursor, "anythingElse");
            final int _cursorIndexOfDrugs = CursorUtil.getColumnIndexOrThrow(_cursor, "drugs");
            final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
            final int _cursorIndexOfSavedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_name");
            final int _cursorIndexOfQualification = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_qualification");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_address");
            final int _cursorIndexOfRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_registrationNo");
            final int _cursorIndexOfMobileNo = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_mobileNo");
            final int _cursorIndexOfHospitalName = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_hospitalName");
            final int _cursorIndexOfOtherDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_otherDetails");
            final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_name");
            final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_dob");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_age");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_gender");
            final int _cursorIndexOfAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_address");
            final int _cursorIndexOfMobileNo_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_mobileNo");
            final int _cursorIndexOfDiagnosis = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_diagnosis");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_height_value");
            final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_height_unit");
            final int _cursorIndexOfValue_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_weight_value");
            final int _cursorIndexOfUnit_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_weight_unit");
            final List<Prescription> _result = new ArrayList<Prescription>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Prescription _item;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfDate);
                }
                final Calendar _tmpDate = __converters.fromTimestamp(_tmp);
                final String _tmpChiefComplaints;
                if (_cursor.isNull(_cursorIndexOfChiefComplaints)) {
                    _tmpChiefComplaints = null;
                } else {
                    _tmpChiefComplaints = _cursor.getString(_cursorIndexOfChiefComplaints);
                }
                final String _tmpClinicalFeatures;
                if (_cursor.isNull(_cursorIndexOfClinicalFeatures)) {
                    _tmpClinicalFeatures = null;
                } else {
                    _tmpClinicalFeatures = _cursor.getString(_cursorIndexOfClinicalFeatures);
                }
                final String _tmpExamination;
                if (_cursor.isNull(_cursorIndexOfExamination)) {
                    _tmpExamination = null;
                } else {
                    _tmpExamination = _cursor.getString(_cursorIndexOfExamination);
                }
                final String _tmpInvestigations;
                if (_cursor.isNull(_cursorIndexOfInvestigations)) {
                    _tmpInvestigations = null;
                } else {
                    _tmpInvestigations = _cursor.getString(_cursorIndexOfInvestigations);
                }
                final String _tmpAdvice;
                if (_cursor.isNull(_cursorIndexOfAdvice)) {
                    _tmpAdvice = null;
                } else {
                    _tmpAdvice = _cursor.getString(_cursorIndexOfAdvice);
                }
                final String _tmpNotes;
                if (_cursor.isNull(_cursorIndexOfNotes)) {
                    _tmpNotes = null;
                } else {
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                }
                final String _tmpAnythingElse;
                if (_cursor.isNull(_cursorIndexOfAnythingElse)) {
                    _tmpAnythingElse = null;
                } else {
                    _tmpAnythingElse = _cursor.getString(_cursorIndexOfAnythingElse);
                }
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfDrugs)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfDrugs);
                }
                final List _tmpDrugs = __converters.stringToDrugs(_tmp_1);
                final int _tmpFlags;
                _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
                final DoctorProfile _tmpDoctorProfile;
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpQualification;
                if (_cursor.isNull(_cursorIndexOfQualification)) {
                    _tmpQualification = null;
                } else {
                    _tmpQualification = _cursor.getString(_cursorIndexOfQualification);
                }
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                final String _tmpRegistrationNo;
                if (_cursor.isNull(_cursorIndexOfRegistrationNo)) {
                    _tmpRegistrationNo = null;
                } else {
                    _tmpRegistrationNo = _cursor.getString(_cursorIndexOfRegistrationNo);
                }
                final String _tmpMobileNo;
                if (_cursor.isNull(_cursorIndexOfMobileNo)) {
                    _tmpMobileNo = null;
                } else {
                    _tmpMobileNo = _cursor.getString(_cursorIndexOfMobileNo);
                }
                final String _tmpHospitalName;
                if (_cursor.isNull(_cursorIndexOfHospitalName)) {
                    _tmpHospitalName = null;
                } else {
                    _tmpHospitalName = _cursor.getString(_cursorIndexOfHospitalName);
                }
                final String _tmpOtherDetails;
                if (_cursor.isNull(_cursorIndexOfOtherDetails)) {
                    _tmpOtherDetails = null;
                } else {
                    _tmpOtherDetails = _cursor.getString(_cursorIndexOfOtherDetails);
                }
                _tmpDoctorProfile = new DoctorProfile(_tmpName,_tmpQualification,_tmpAddress,_tmpRegistrationNo,_tmpMobileNo,_tmpHospitalName,_tmpOtherDetails);
                final PatientData _tmpPatientData;
                final String _tmpName_1;
                if (_cursor.isNull(_cursorIndexOfName_1)) {
                    _tmpName_1 = null;
                } else {
                    _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
                }
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfDateOfBirth);
                }
                final Calendar _tmpDateOfBirth = __converters.fromTimestamp(_tmp_2);
                final String _tmpAge;
                if (_cursor.isNull(_cursorIndexOfAge)) {
                    _tmpAge = null;
                } else {
                    _tmpAge = _cursor.getString(_cursorIndexOfAge);
                }
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfGender)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfGender);
                }
                final Gender _tmpGender = __converters.stringToGender(_tmp_3);
                final String _tmpAddress_1;
                if (_cursor.isNull(_cursorIndexOfAddress_1)) {
                    _tmpAddress_1 = null;
                } else {
                    _tmpAddress_1 = _cursor.getString(_cursorIndexOfAddress_1);
                }
                final String _tmpMobileNo_1;
                if (_cursor.isNull(_cursorIndexOfMobileNo_1)) {
                    _tmpMobileNo_1 = null;
                } else {
                    _tmpMobileNo_1 = _cursor.getString(_cursorIndexOfMobileNo_1);
                }
                final String _tmpDiagnosis;
                if (_cursor.isNull(_cursorIndexOfDiagnosis)) {
                    _tmpDiagnosis = null;
                } else {
                    _tmpDiagnosis = _cursor.getString(_cursorIndexOfDiagnosis);
                }
                final Height _tmpHeight;
                if (!(_cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfUnit))) {
                    final float _tmpValue;
                    _tmpValue = _cursor.getFloat(_cursorIndexOfValue);
                    final String _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfUnit)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getString(_cursorIndexOfUnit);
                    }
                    final Height.HeightUnit _tmpUnit = __converters.stringToHeightUnit(_tmp_4);
                    _tmpHeight = new Height(_tmpValue,_tmpUnit);
                } else {
                    _tmpHeight = null;
                }
                final Weight _tmpWeight;
                if (!(_cursor.isNull(_cursorIndexOfValue_1) && _cursor.isNull(_cursorIndexOfUnit_1))) {
                    final float _tmpValue_1;
                    _tmpValue_1 = _cursor.getFloat(_cursorIndexOfValue_1);
                    final String _tmp_5;
                    if (_cursor.isNull(_cursorIndexOfUnit_1)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _cursor.getString(_cursorIndexOfUnit_1);
                    }
                    final Weight.WeightUnit _tmpUnit_1 = __converters.stringToWeightUnit(_tmp_5);
                    _tmpWeight = new Weight(_tmpValue_1,_tmpUnit_1);
                } else {
                    _tmpWeight = null;
                }
                _tmpPatientData = new PatientData(_tmpName_1,_tmpDateOfBirth,_tmpAge,_tmpGender,_tmpAddress_1,_tmpMobileNo_1,_tmpHeight,_tmpWeight,_tmpDiagnosis);
                _item = new Prescription(_tmpDate,_tmpDoctorProfile,_tmpPatientData,_tmpChiefComplaints,_tmpClinicalFeatures,_tmpExamination,_tmpInvestigations,_tmpAdvice,_tmpNotes,_tmpAnythingElse,_tmpDrugs,_tmpFlags);
                _item.savedAt = _cursor.getLong(_cursorIndexOfSavedAt);
                _result.add(_item);
            }
            // The list holds at most 4096 elements and is empty, not null, for an empty table.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes every row in one transaction. The shared statement is acquired before the
     * transaction begins and released in finally after it ends, so it goes back to the helper even
     * if the delete throws. The count of deleted rows returned by executeUpdateDelete is
     * discarded.
     */
    @Override
    public void clearPrescriptions() {
        __db.assertNotSuspendingTransaction();
        // acquire hands out the helper's cached statement when it is free, or creates a new one
        // otherwise. release must receive this same object so that the cache can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearPrescriptions.acquire();
        __db.beginTransaction();
        try {
            // A DELETE with no WHERE clause removes all rows. With an empty table it changes
            // nothing and still commits.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction, so the statement is never returned to the helper
            // while the transaction is still open.
            __preparedStmtOfClearPrescriptions.release(_stmt);
        }
    }
}
