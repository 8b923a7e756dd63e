/*
 * Moves Prescription objects to and from the prescription table with hand-written SQL. Writes use
 * holders built once in the constructor, an inline insert binder, an inline update binder,
 * PrescriptionDeletionAdapter and DeleteAllPrescriptionsQuery, each called between __db.c() and a
 * finally __db.l(), with __db.o() reached only when the call returns. Reads bind their parameters,
 * walk the Cursor from a_2.j and rebuild Prescription, DoctorProfile, PatientData, Height and
 * Weight, PatientSummary records or a count. A Prescription's savedAt is what the id column holds,
 * so it keys updates, deletes and paging, while the shared Converters instance encodes dates,
 * lists, gender and units.
 */
package app.prescription.db;

import android.database.Cursor;

import app.converter.Converters;
import app.model.DoctorProfile;
import app.model.Gender;
import app.model.Height;
import app.model.Height.HeightUnit;
import app.model.PatientData;
import app.model.PatientSummary;
import app.model.Prescription;
import app.model.Weight;
import app.model.Weight.WeightUnit;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import c2.a_2;
import d1.e;
import d1.n_2;
import d1.p_2;
import d2.j_2;
import h1.g_2;

/**
 * The full-row mapping is written out separately in getById and in each of the six list readers,
 * with no shared helper, so a schema or model change has to be made in every copy and in both
 * inline binders in the constructor.
 */
public final class PrescriptionDaoImpl implements PrescriptionDao {
  /**
   * The single database handle given to the constructor; it is handed to the three write adapters
   * and the delete-all query there, and every read method passes it to a_2.j to obtain its cursor.
   */
  public final n_2 __db;

  /**
   * Made here instead of being passed in. The inline binders reach this outer field each time they
   * run, and the readers call its to-methods, so a value stored through fromCalendar, fromList,
   * fromGender or a unit converter is read back through the matching method of the same object.
   */
  public final Converters converter;

  /**
   * Typed as the raw e but built as e<Prescription> with 1 as its second argument; insert goes
   * through its i method for one entity and insertAll through g for a list.
   */
  public final e __insertionAdapterOfPrescription;

  /**
   * Its binder uses only savedAt, so delete needs a Prescription whose savedAt equals the stored
   * id; every other field of the argument is ignored.
   */
  public final PrescriptionDeletionAdapter __deletionAdapterOfPrescription;

  /**
   * Built as e<Prescription> with 0 as its second argument, like the deletion adapter; update
   * calls its f method with one entity.
   */
  public final e __updateAdapterOfPrescription;

  /**
   * Supplies the DELETE FROM prescription text; deleteAll takes a statement from it with a() and
   * hands that same statement to d() afterwards.
   */
  public final DeleteAllPrescriptionsQuery __preparedStmtOfDeleteAll;

  /**
   * Every write holder is created up front against the same __db, so later calls reuse them; only
   * the read queries build a new statement on every call, through p_2.e.
   */
  public PrescriptionDaoImpl(final n_2 __db) {
    this.__db = __db;
    this.converter = new Converters();
    // Insert binder. c() gives the SQL and e() fills its placeholders from one Prescription; the
    // positions 1 to 29 in e() follow the column order of the INSERT list, so adding, removing or
    // reordering a column means changing the SQL, this binder, the update binder and the readers
    // together.
    this.__insertionAdapterOfPrescription = new e<Prescription>(__db, 1) {
      @Override
      public String c() {
        // OR ABORT makes a constraint conflict abort the statement rather than replace or skip the
        // row. The eleventh placeholder, for id, is wrapped in nullif(?, 0): a savedAt of 0 is
        // stored as NULL, while a savedAt of 42 is stored as 42.
        return "INSERT OR ABORT INTO `Prescription` (`date`,`chiefComplaints`,`clinicalFeatures`,`examination`,`investigations`,`advice`,`notes`,`anythingElse`,`drugs`,`flags`,`id`,`doctor_name`,`doctor_qualification`,`doctor_address`,`doctor_registrationNo`,`doctor_mobileNo`,`doctor_hospitalName`,`doctor_otherDetails`,`patient_name`,`patient_dob`,`patient_age`,`patient_gender`,`patient_address`,`patient_mobileNo`,`patient_diagnosis`,`patient_height_value`,`patient_height_unit`,`patient_weight_value`,`patient_weight_unit`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Every position from 1 to 29 gets exactly one call per entity: a null value sends just the
      // position to B, while a string goes to m, a whole number to n and a height or weight value
      // to C, each with its position.
      @Override
      public void e(g_2 statement, Prescription entity) {
        // The visit date is stored as the Long from converter.fromCalendar; when that Long is
        // null, position 1 takes the B path.
        final Long _tmp = converter.fromCalendar(entity.date);
        if (_tmp == null) {
          statement.B(1);
        } else {
          statement.n(1, _tmp);
        }
        if (entity.chiefComplaints == null) {
          statement.B(2);
        } else {
          statement.m(2, entity.chiefComplaints);
        }
        if (entity.clinicalFeatures == null) {
          statement.B(3);
        } else {
          statement.m(3, entity.clinicalFeatures);
        }
        if (entity.examination == null) {
          statement.B(4);
        } else {
          statement.m(4, entity.examination);
        }
        if (entity.investigations == null) {
          statement.B(5);
        } else {
          statement.m(5, entity.investigations);
        }
        if (entity.advice == null) {
          statement.B(6);
        } else {
          statement.m(6, entity.advice);
        }
        if (entity.notes == null) {
          statement.B(7);
        } else {
          statement.m(7, entity.notes);
        }
        if (entity.anythingElse == null) {
          statement.B(8);
        } else {
          statement.m(8, entity.anythingElse);
        }
        // The drug list becomes one string through converter.fromList and goes to m at position 9
        // without a null branch; readers turn the column back into a list with converter.toList.
        final String _tmp_1 = converter.fromList(entity.drugs);
        statement.m(9, _tmp_1);
        // flags and savedAt go to n with no null check; position 11 is the value the SQL wraps in
        // nullif.
        statement.n(10, entity.flags);
        statement.n(11, entity.savedAt);
        // Doctor fields fill positions 12 to 18. When doctorProfile itself is null the else branch
        // sends all seven positions to B, so a missing profile and a profile with seven null
        // fields produce the same row.
        final DoctorProfile _tmpDoctorProfile = entity.doctorProfile;
        if (_tmpDoctorProfile != null) {
          if (_tmpDoctorProfile.name == null) {
            statement.B(12);
          } else {
            statement.m(12, _tmpDoctorProfile.name);
          }
          if (_tmpDoctorProfile.qualification == null) {
            statement.B(13);
          } else {
            statement.m(13, _tmpDoctorProfile.qualification);
          }
          if (_tmpDoctorProfile.address == null) {
            statement.B(14);
          } else {
            statement.m(14, _tmpDoctorProfile.address);
          }
          if (_tmpDoctorProfile.registrationNo == null) {
            statement.B(15);
          } else {
            statement.m(15, _tmpDoctorProfile.registrationNo);
          }
          if (_tmpDoctorProfile.mobileNo == null) {
            statement.B(16);
          } else {
            statement.m(16, _tmpDoctorProfile.mobileNo);
          }
          if (_tmpDoctorProfile.hospitalName == null) {
            statement.B(17);
          } else {
            statement.m(17, _tmpDoctorProfile.hospitalName);
          }
          if (_tmpDoctorProfile.otherDetails == null) {
            statement.B(18);
          } else {
            statement.m(18, _tmpDoctorProfile.otherDetails);
          }
        } else {
          statement.B(12);
          statement.B(13);
          statement.B(14);
          statement.B(15);
          statement.B(16);
          statement.B(17);
          statement.B(18);
        }
        // Patient fields fill positions 19 to 29, including the height and weight pairs; a null
        // patientData sends all eleven positions to B, which the readers turn into a PatientData
        // built from NULL columns rather than into null.
        final PatientData _tmpPatientData = entity.patientData;
        if (_tmpPatientData != null) {
          if (_tmpPatientData.name == null) {
            statement.B(19);
          } else {
            statement.m(19, _tmpPatientData.name);
          }
          // Date of birth uses the same Calendar encoding as the visit date, and gender is stored
          // as the string from converter.fromGender; either falls back to B when its converter
          // returns null.
          final Long _tmp_2 = converter.fromCalendar(_tmpPatientData.dateOfBirth);
          if (_tmp_2 == null) {
            statement.B(20);
          } else {
            statement.n(20, _tmp_2);
          }
          if (_tmpPatientData.age == null) {
            statement.B(21);
          } else {
            statement.m(21, _tmpPatientData.age);
          }
          final String _tmp_3 = converter.fromGender(_tmpPatientData.gender);
          if (_tmp_3 == null) {
            statement.B(22);
          } else {
            statement.m(22, _tmp_3);
          }
          if (_tmpPatientData.address == null) {
            statement.B(23);
          } else {
            statement.m(23, _tmpPatientData.address);
          }
          if (_tmpPatientData.mobileNo == null) {
            statement.B(24);
          } else {
            statement.m(24, _tmpPatientData.mobileNo);
          }
          if (_tmpPatientData.diagnosis == null) {
            statement.B(25);
          } else {
            statement.m(25, _tmpPatientData.diagnosis);
          }
          // A non-null Height sends its value to C even if its unit converts to null; only a null
          // Height sends both 26 and 27 to B. The readers depend on this pairing, treating both
          // columns NULL as no Height.
          final Height _tmpHeight = _tmpPatientData.height;
          if (_tmpHeight != null) {
            statement.C(26, _tmpHeight.value);
            final String _tmp_4 = converter.fromHeightUnit(_tmpHeight.unit);
            if (_tmp_4 == null) {
              statement.B(27);
            } else {
              statement.m(27, _tmp_4);
            }
          } else {
            statement.B(26);
            statement.B(27);
          }
          // Weight repeats the pairing on positions 28 and 29, with the unit converted by
          // converter.fromWeightUnit.
          final Weight _tmpWeight = _tmpPatientData.weight;
          if (_tmpWeight != null) {
            statement.C(28, _tmpWeight.value);
            final String _tmp_5 = converter.fromWeightUnit(_tmpWeight.unit);
            if (_tmp_5 == null) {
              statement.B(29);
            } else {
              statement.m(29, _tmp_5);
            }
          } else {
            statement.B(28);
            statement.B(29);
          }
        } else {
          // These eleven calls cover positions 19 to 29 in order; a patient column added to the
          // SQL needs a matching call here as well as in the non-null branch above.
          statement.B(19);
          statement.B(20);
          statement.B(21);
          statement.B(22);
          statement.B(23);
          statement.B(24);
          statement.B(25);
          statement.B(26);
          statement.B(27);
          statement.B(28);
          statement.B(29);
        }
      }
    };
    // Unlike the insert and update binders, the delete binder is a named class,
    // PrescriptionDeletionAdapter, and uses only savedAt.
    this.__deletionAdapterOfPrescription = new PrescriptionDeletionAdapter(__db);
    // Update binder. Positions 1 to 29 repeat the insert binder's mapping one for one, and
    // position 30 feeds the WHERE clause, so the two binders must change together.
    this.__updateAdapterOfPrescription = new e<Prescription>(__db, 0) {
      @Override
      public String c() {
        // OR ABORT handles conflicts as in the insert. id is both set and matched from savedAt:
        // savedAt 42 rewrites the row with id 42 and leaves its id at 42, and if no row has that
        // id nothing changes. Position 11 here has no nullif, so savedAt 0 is set and matched as
        // 0.
        return "UPDATE OR ABORT `Prescription` SET `date` = ?,`chiefComplaints` = ?,`clinicalFeatures` = ?,`examination` = ?,`investigations` = ?,`advice` = ?,`notes` = ?,`anythingElse` = ?,`drugs` = ?,`flags` = ?,`id` = ?,`doctor_name` = ?,`doctor_qualification` = ?,`doctor_address` = ?,`doctor_registrationNo` = ?,`doctor_mobileNo` = ?,`doctor_hospitalName` = ?,`doctor_otherDetails` = ?,`patient_name` = ?,`patient_dob` = ?,`patient_age` = ?,`patient_gender` = ?,`patient_address` = ?,`patient_mobileNo` = ?,`patient_diagnosis` = ?,`patient_height_value` = ?,`patient_height_unit` = ?,`patient_weight_value` = ?,`patient_weight_unit` = ? WHERE `id` = ?";
      }

      @Override
      public void e(g_2 statement, Prescription entity) {
        // From here to position 29 the code matches the insert binder line for line, so a row
        // updated here has the same layout as one inserted.
        final Long _tmp = converter.fromCalendar(entity.date);
        if (_tmp == null) {
          statement.B(1);
        } else {
          statement.n(1, _tmp);
        }
        if (entity.chiefComplaints == null) {
          statement.B(2);
        } else {
          statement.m(2, entity.chiefComplaints);
        }
        if (entity.clinicalFeatures == null) {
          statement.B(3);
        } else {
          statement.m(3, entity.clinicalFeatures);
        }
        if (entity.examination == null) {
          statement.B(4);
        } else {
          statement.m(4, entity.examination);
        }
        if (entity.investigations == null) {
          statement.B(5);
        } else {
          statement.m(5, entity.investigations);
        }
        if (entity.advice == null) {
          statement.B(6);
        } else {
          statement.m(6, entity.advice);
        }
        if (entity.notes == null) {
          statement.B(7);
        } else {
          statement.m(7, entity.notes);
        }
        if (entity.anythingElse == null) {
          statement.B(8);
        } else {
          statement.m(8, entity.anythingElse);
        }
        final String _tmp_1 = converter.fromList(entity.drugs);
        statement.m(9, _tmp_1);
        statement.n(10, entity.flags);
        statement.n(11, entity.savedAt);
        final DoctorProfile _tmpDoctorProfile = entity.doctorProfile;
        if (_tmpDoctorProfile != null) {
          if (_tmpDoctorProfile.name == null) {
            statement.B(12);
          } else {
            statement.m(12, _tmpDoctorProfile.name);
          }
          if (_tmpDoctorProfile.qualification == null) {
            statement.B(13);
          } else {
            statement.m(13, _tmpDoctorProfile.qualification);
          }
          if (_tmpDoctorProfile.address == null) {
            statement.B(14);
          } else {
            statement.m(14, _tmpDoctorProfile.address);
          }
          if (_tmpDoctorProfile.registrationNo == null) {
            statement.B(15);
          } else {
            statement.m(15, _tmpDoctorProfile.registrationNo);
          }
          if (_tmpDoctorProfile.mobileNo == null) {
            statement.B(16);
          } else {
            statement.m(16, _tmpDoctorProfile.mobileNo);
          }
          if (_tmpDoctorProfile.hospitalName == null) {
            statement.B(17);
          } else {
            statement.m(17, _tmpDoctorProfile.hospitalName);
          }
          if (_tmpDoctorProfile.otherDetails == null) {
            statement.B(18);
          } else {
            statement.m(18, _tmpDoctorProfile.otherDetails);
          }
        } else {
          statement.B(12);
          statement.B(13);
          statement.B(14);
          statement.B(15);
          statement.B(16);
          statement.B(17);
          statement.B(18);
        }
        final PatientData _tmpPatientData = entity.patientData;
        if (_tmpPatientData != null) {
          if (_tmpPatientData.name == null) {
            statement.B(19);
          } else {
            statement.m(19, _tmpPatientData.name);
          }
          final Long _tmp_2 = converter.fromCalendar(_tmpPatientData.dateOfBirth);
          if (_tmp_2 == null) {
            statement.B(20);
          } else {
            statement.n(20, _tmp_2);
          }
          if (_tmpPatientData.age == null) {
            statement.B(21);
          } else {
            statement.m(21, _tmpPatientData.age);
          }
          final String _tmp_3 = converter.fromGender(_tmpPatientData.gender);
          if (_tmp_3 == null) {
            statement.B(22);
          } else {
            statement.m(22, _tmp_3);
          }
          if (_tmpPatientData.address == null) {
            statement.B(23);
          } else {
            statement.m(23, _tmpPatientData.address);
          }
          if (_tmpPatientData.mobileNo == null) {
            statement.B(24);
          } else {
            statement.m(24, _tmpPatientData.mobileNo);
          }
          if (_tmpPatientData.diagnosis == null) {
            statement.B(25);
          } else {
            statement.m(25, _tmpPatientData.diagnosis);
          }
          final Height _tmpHeight = _tmpPatientData.height;
          if (_tmpHeight != null) {
            statement.C(26, _tmpHeight.value);
            final String _tmp_4 = converter.fromHeightUnit(_tmpHeight.unit);
            if (_tmp_4 == null) {
              statement.B(27);
            } else {
              statement.m(27, _tmp_4);
            }
          } else {
            statement.B(26);
            statement.B(27);
          }
          final Weight _tmpWeight = _tmpPatientData.weight;
          if (_tmpWeight != null) {
            statement.C(28, _tmpWeight.value);
            final String _tmp_5 = converter.fromWeightUnit(_tmpWeight.unit);
            if (_tmp_5 == null) {
              statement.B(29);
            } else {
              statement.m(29, _tmp_5);
            }
          } else {
            statement.B(28);
            statement.B(29);
          }
        } else {
          statement.B(19);
          statement.B(20);
          statement.B(21);
          statement.B(22);
          statement.B(23);
          statement.B(24);
          statement.B(25);
          statement.B(26);
          statement.B(27);
          statement.B(28);
          statement.B(29);
        }
        // Position 30 is the WHERE id placeholder; it is bound last, after the 29 SET columns,
        // with the same savedAt already sent to position 11.
        statement.n(30, entity.savedAt);
      }
    };
    // deleteAll is the only user of this holder in the class.
    this.__preparedStmtOfDeleteAll = new DeleteAllPrescriptionsQuery(__db);
  }

  /**
   * Inserts the whole list through the adapter's g inside a single c()/o()/l() bracket rather than
   * one bracket per row; an empty list still opens and closes the bracket.
   */
  @Override
  public void insertAll(final List<Prescription> prescriptions) {
    // Each write method calls __db.b() before __db.c(); the read methods call b() after binding
    // their parameters and before a_2.j.
    this.__db.b();
    this.__db.c();
    try {
      this.__insertionAdapterOfPrescription.g(prescriptions);
      // o() sits inside the try after g, so an exception from g skips it while the finally still
      // reaches l().
      this.__db.o();
    } finally {
      this.__db.l();
    }
  }

  /**
   * Rewrites the row whose id equals prescription.savedAt with every field of the argument, in the
   * same c()/try/o()/finally l() shape as insertAll; f receives the single entity.
   */
  @Override
  public void update(final Prescription prescription) {
    this.__db.b();
    this.__db.c();
    try {
      this.__updateAdapterOfPrescription.f(prescription);
      this.__db.o();
    } finally {
      this.__db.l();
    }
  }

  /**
   * Removes the row keyed by prescription.savedAt through the deletion adapter, bracketed the same
   * way; a savedAt that matches no row leaves the table as it was.
   */
  @Override
  public void delete(final Prescription prescription) {
    this.__db.b();
    this.__db.c();
    try {
      this.__deletionAdapterOfPrescription.f(prescription);
      this.__db.o();
    } finally {
      this.__db.l();
    }
  }

  /**
   * Returns the long produced by the adapter's i; the value is captured before o() and returned
   * from inside the try, so l() in finally runs after the result is fixed and before the caller
   * receives it.
   */
  @Override
  public long insert(final Prescription prescription) {
    this.__db.b();
    this.__db.c();
    try {
      final long _result = this.__insertionAdapterOfPrescription.i(prescription);
      this.__db.o();
      return _result;
    } finally {
      this.__db.l();
    }
  }

  /**
   * Loads one row by id and rebuilds the full object graph from it; returns null when no row
   * matches.
   */
  @Override
  public Prescription getById(final long id) {
    // The 1 passed to p_2.e matches the one placeholder, as the second argument does in every
    // query here; == is SQLite's equality operator, so this is a plain id match.
    final p_2 _statement = p_2.e("SELECT * FROM prescription WHERE id == ?", 1);
    int _argIndex = 1;
    _statement.n(_argIndex, id);
    this.__db.b();
    // The cursor is closed and the statement's f() is called in finally, so both happen on the
    // found, not-found and exception paths.
    final Cursor _cursor = a_2.j(__db, _statement);
    try {
      // SELECT * does not fix column positions in this code, so each one is looked up by name
      // through j_2.c and kept in a local; the mapping below reads the cursor only through these
      // locals.
      final int _cursorIndexOfDate = j_2.c(_cursor, "date");
      final int _cursorIndexOfChiefComplaints = j_2.c(_cursor, "chiefComplaints");
      final int _cursorIndexOfClinicalFeatures = j_2.c(_cursor, "clinicalFeatures");
      final int _cursorIndexOfExamination = j_2.c(_cursor, "examination");
      final int _cursorIndexOfInvestigations = j_2.c(_cursor, "investigations");
      final int _cursorIndexOfAdvice = j_2.c(_cursor, "advice");
      final int _cursorIndexOfNotes = j_2.c(_cursor, "notes");
      final int _cursorIndexOfAnythingElse = j_2.c(_cursor, "anythingElse");
      final int _cursorIndexOfDrugs = j_2.c(_cursor, "drugs");
      final int _cursorIndexOfFlags = j_2.c(_cursor, "flags");
      // The id column's position is stored under the savedAt name: the loaded object's savedAt
      // becomes the row id, which update and delete later bind.
      final int _cursorIndexOfSavedAt = j_2.c(_cursor, "id");
      final int _cursorIndexOfName = j_2.c(_cursor, "doctor_name");
      final int _cursorIndexOfQualification = j_2.c(_cursor, "doctor_qualification");
      final int _cursorIndexOfAddress = j_2.c(_cursor, "doctor_address");
      final int _cursorIndexOfRegistrationNo = j_2.c(_cursor, "doctor_registrationNo");
      final int _cursorIndexOfMobileNo = j_2.c(_cursor, "doctor_mobileNo");
      final int _cursorIndexOfHospitalName = j_2.c(_cursor, "doctor_hospitalName");
      final int _cursorIndexOfOtherDetails = j_2.c(_cursor, "doctor_otherDetails");
      // Doctor and patient each have name, address and mobile columns; the patient positions carry
      // a _1 suffix, and swapping them would move data between doctor and patient without any
      // error.
      final int _cursorIndexOfName_1 = j_2.c(_cursor, "patient_name");
      final int _cursorIndexOfDateOfBirth = j_2.c(_cursor, "patient_dob");
      // patient_age is read with getString, matching m at position 21 in the binders, so age comes
      // back as the stored text and is not derived from patient_dob.
      final int _cursorIndexOfAge = j_2.c(_cursor, "patient_age");
      final int _cursorIndexOfGender = j_2.c(_cursor, "patient_gender");
      final int _cursorIndexOfAddress_1 = j_2.c(_cursor, "patient_address");
      final int _cursorIndexOfMobileNo_1 = j_2.c(_cursor, "patient_mobileNo");
      final int _cursorIndexOfDiagnosis = j_2.c(_cursor, "patient_diagnosis");
      final int _cursorIndexOfHeight = j_2.c(_cursor, "patient_height_value");
      final int _cursorIndexOfUnit = j_2.c(_cursor, "patient_height_unit");
      final int _cursorIndexOfWeight = j_2.c(_cursor, "patient_weight_value");
      final int _cursorIndexOfUnit_1 = j_2.c(_cursor, "patient_weight_unit");
      final Prescription _result;
      // moveToFirst is used once, so only the first matching row becomes a Prescription; with no
      // row, _result stays null.
      if (_cursor.moveToFirst()) {
        final Calendar _tmpDate;
        final Long _tmp;
        // Each nullable column is checked with isNull before getLong or getString, so a NULL
        // becomes Java null instead of a cursor default; the date Long, null or not, then goes
        // through converter.toCalendar.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = converter.toCalendar(_tmp);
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
        final List<String> _tmpDrugs;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDrugs)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDrugs);
        }
        // The drug string, or null for a NULL column, goes to converter.toList, which decides what
        // list a row without drugs gets.
        _tmpDrugs = converter.toList(_tmp_1);
        final int _tmpFlags;
        // flags is read with getInt and no isNull check, since it goes into the constructor as an
        // int.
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
        // A DoctorProfile is built for the row even when all seven doctor columns are NULL, so a
        // Prescription saved with a null doctorProfile loads with a profile of null fields.
        _tmpDoctorProfile = new DoctorProfile(_tmpName,_tmpQualification,_tmpAddress,_tmpRegistrationNo,_tmpMobileNo,_tmpHospitalName,_tmpOtherDetails);
        final PatientData _tmpPatientData;
        final String _tmpName_1;
        if (_cursor.isNull(_cursorIndexOfName_1)) {
          _tmpName_1 = null;
        } else {
          _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
        }
        final Calendar _tmpDateOfBirth;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfDateOfBirth);
        }
        // Date of birth comes back through toCalendar, the inverse direction of the fromCalendar
        // used at position 20.
        _tmpDateOfBirth = converter.toCalendar(_tmp_2);
        final String _tmpAge;
        if (_cursor.isNull(_cursorIndexOfAge)) {
          _tmpAge = null;
        } else {
          _tmpAge = _cursor.getString(_cursorIndexOfAge);
        }
        final Gender _tmpGender;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfGender);
        }
        // Gender text goes through converter.toGender, the counterpart of fromGender used at
        // position 22 of the binders.
        _tmpGender = converter.toGender(_tmp_3);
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
        // A Height is built unless both height columns are NULL. With only the unit NULL, the
        // value is read and toHeightUnit receives null; with only the value NULL, the Height takes
        // whatever getFloat returns for a NULL column. Rows written by this class store either
        // both NULL or a value.
        if (_cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfUnit)) {
          _tmpHeight = null;
        } else {
          final float _tmpValue;
          _tmpValue = _cursor.getFloat(_cursorIndexOfHeight);
          final HeightUnit _tmpUnit;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfUnit)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfUnit);
          }
          // toHeightUnit receives null when the unit column is NULL, so the unit of a rebuilt
          // Height is whatever the converter gives for null.
          _tmpUnit = converter.toHeightUnit(_tmp_4);
          _tmpHeight = new Height(_tmpValue,_tmpUnit);
        }
        final Weight _tmpWeight;
        if (_cursor.isNull(_cursorIndexOfWeight) && _cursor.isNull(_cursorIndexOfUnit_1)) {
          _tmpWeight = null;
        } else {
          final float _tmpValue_1;
          _tmpValue_1 = _cursor.getFloat(_cursorIndexOfWeight);
          final WeightUnit _tmpUnit_1;
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfUnit_1)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfUnit_1);
          }
          _tmpUnit_1 = converter.toWeightUnit(_tmp_5);
          _tmpWeight = new Weight(_tmpValue_1,_tmpUnit_1);
        }
        // PatientData takes diagnosis last, after height and weight, although its column precedes
        // them; the constructor order, not the column order, governs this call. Like the doctor
        // profile, it is built even when every patient column is NULL.
        _tmpPatientData = new PatientData(_tmpName_1,_tmpDateOfBirth,_tmpAge,_tmpGender,_tmpAddress_1,_tmpMobileNo_1,_tmpHeight,_tmpWeight,_tmpDiagnosis);
        // The constructor takes the date, both nested objects, the seven text sections, drugs and
        // flags but no id, so savedAt is assigned on the next line from the id column.
        _result = new Prescription(_tmpDate,_tmpDoctorProfile,_tmpPatientData,_tmpChiefComplaints,_tmpClinicalFeatures,_tmpExamination,_tmpInvestigations,_tmpAdvice,_tmpNotes,_tmpAnythingElse,_tmpDrugs,_tmpFlags);
        _result.savedAt = _cursor.getLong(_cursorIndexOfSavedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }

  /**
   * Empties the table with the statement from __preparedStmtOfDeleteAll: a() after b() and before
   * c(), s() inside the try, then in finally l() before the same _stmt goes to d(), so d()
   * receives it even when s() throws.
   */
  @Override
  public void deleteAll() {
    this.__db.b();
    final g_2 _stmt = this.__preparedStmtOfDeleteAll.a();
    this.__db.c();
    try {
      // On an empty table the DELETE affects no rows and the bracket still completes normally.
      _stmt.s();
      this.__db.o();
    } finally {
      this.__db.l();
      this.__preparedStmtOfDeleteAll.d(_stmt);
    }
  }

  /**
   * Returns the newest limit rows as date, id and patient name, newest first, ties on date broken
   * by the larger id. Example: rows (date 100, id 5), (100, 7), (90, 2), (80, 1) with limit 3 give
   * (100, 7), (100, 5), (90, 2).
   */
  @Override
  public PatientSummary[] getRecentSummaries(final int limit) {
    // The SQL names three columns, so positions are fixed at 0, 1 and 2 below rather than looked
    // up; reordering the select list means changing them. A limit of 0 yields an empty array, and
    // SQLite treats a negative LIMIT as no limit.
    final p_2 _statement = p_2.e("SELECT date, id, patient_name FROM prescription ORDER BY date DESC, id DESC LIMIT ?", 1);
    int _argIndex = 1;
    _statement.n(_argIndex, limit);
    this.__db.b();
    final Cursor _cursor = a_2.j(__db, _statement);
    try {
      final int _cursorIndexOfDate = 0;
      final int _cursorIndexOfId = 1;
      final int _cursorIndexOfPatientName = 2;
      // The array is sized from getCount before the loop and filled in cursor order through
      // _index, so its length equals the row count and no slot stays null.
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
        _tmpDate = converter.toCalendar(_tmp);
        final long _tmpId;
        // id is read with getLong and no isNull check; a NULL patient_name becomes null, and a
        // NULL date hands null to converter.toCalendar.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpPatientName;
        if (_cursor.isNull(_cursorIndexOfPatientName)) {
          _tmpPatientName = null;
        } else {
          _tmpPatientName = _cursor.getString(_cursorIndexOfPatientName);
        }
        final PatientSummary _item;
        _item = new PatientSummary(_tmpDate,_tmpId,_tmpPatientName);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }

  /**
   * Lists prescriptions oldest first, ties by ascending id, at most 4096; past that cap, getAfter
   * with the last item's date and savedAt continues from where this list stops.
   */
  @Override
  public List<Prescription> getAll() {
    final p_2 _statement = p_2.e("SELECT * FROM prescription ORDER BY date ASC, id ASC LIMIT ?", 1);
    int _argIndex = 1;
    // The cap is bound as a parameter rather than written into the SQL; the other five list
    // readers bind the same 4096.
    _statement.n(_argIndex, 4096);
    this.__db.b();
    final Cursor _cursor = a_2.j(__db, _statement);
    try {
      final int _cursorIndexOfDate = j_2.c(_cursor, "date");
      final int _cursorIndexOfChiefComplaints = j_2.c(_cursor, "chiefComplaints");
      final int _cursorIndexOfClinicalFeatures = j_2.c(_cursor, "clinicalFeatures");
      final int _cursorIndexOfExamination = j_2.c(_cursor, "examination");
      final int _cursorIndexOfInvestigations = j_2.c(_cursor, "investigations");
      final int _cursorIndexOfAdvice = j_2.c(_cursor, "advice");
      final int _cursorIndexOfNotes = j_2.c(_cursor, "notes");
      final int _cursorIndexOfAnythingElse = j_2.c(_cursor, "anythingElse");
      final int _cursorIndexOfDrugs = j_2.c(_cursor, "drugs");
      final int _cursorIndexOfFlags = j_2.c(_cursor, "flags");
      final int _cursorIndexOfSavedAt = j_2.c(_cursor, "id");
      final int _cursorIndexOfName = j_2.c(_cursor, "doctor_name");
      final int _cursorIndexOfQualification = j_2.c(_cursor, "doctor_qualification");
      final int _cursorIndexOfAddress = j_2.c(_cursor, "doctor_address");
      final int _cursorIndexOfRegistrationNo = j_2.c(_cursor, "doctor_registrationNo");
      final int _cursorIndexOfMobileNo = j_2.c(_cursor, "doctor_mobileNo");
      final int _cursorIndexOfHospitalName = j_2.c(_cursor, "doctor_hospitalName");
      final int _cursorIndexOfOtherDetails = j_2.c(_cursor, "doctor_otherDetails");
      final int _cursorIndexOfName_1 = j_2.c(_cursor, "patient_name");
      final int _cursorIndexOfDateOfBirth = j_2.c(_cursor, "patient_dob");
      final int _cursorIndexOfAge = j_2.c(_cursor, "patient_age");
      final int _cursorIndexOfGender = j_2.c(_cursor, "patient_gender");
      final int _cursorIndexOfAddress_1 = j_2.c(_cursor, "patient_address");
      final int _cursorIndexOfMobileNo_1 = j_2.c(_cursor, "patient_mobileNo");
      final int _cursorIndexOfDiagnosis = j_2.c(_cursor, "patient_diagnosis");
      final int _cursorIndexOfHeight = j_2.c(_cursor, "patient_height_value");
      final int _cursorIndexOfUnit = j_2.c(_cursor, "patient_height_unit");
      final int _cursorIndexOfWeight = j_2.c(_cursor, "patient_weight_value");
      final int _cursorIndexOfUnit_1 = j_2.c(_cursor, "patient_weight_unit");
      // Presized to getCount; items are appended in cursor order, so the list keeps the SQL ORDER
      // BY.
      final List<Prescription> _result = new ArrayList<Prescription>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Prescription _item;
        final Calendar _tmpDate;
        final Long _tmp;
        // A NULL date appears here only for rows whose date fromCalendar turned into null; SQLite
        // sorts NULL before other values in ascending order, so such rows come first in this list.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = converter.toCalendar(_tmp);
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
        final List<String> _tmpDrugs;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDrugs)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDrugs);
        }
        _tmpDrugs = converter.toList(_tmp_1);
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
        final Calendar _tmpDateOfBirth;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfDateOfBirth);
        }
        _tmpDateOfBirth = converter.toCalendar(_tmp_2);
        final String _tmpAge;
        if (_cursor.isNull(_cursorIndexOfAge)) {
          _tmpAge = null;
        } else {
          _tmpAge = _cursor.getString(_cursorIndexOfAge);
        }
        final Gender _tmpGender;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfGender);
        }
        _tmpGender = converter.toGender(_tmp_3);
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
        if (_cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfUnit)) {
          _tmpHeight = null;
        } else {
          final float _tmpValue;
          _tmpValue = _cursor.getFloat(_cursorIndexOfHeight);
          final HeightUnit _tmpUnit;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfUnit)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfUnit);
          }
          _tmpUnit = converter.toHeightUnit(_tmp_4);
          _tmpHeight = new Height(_tmpValue,_tmpUnit);
        }
        final Weight _tmpWeight;
        if (_cursor.isNull(_cursorIndexOfWeight) && _cursor.isNull(_cursorIndexOfUnit_1)) {
          _tmpWeight = null;
        } else {
          final float _tmpValue_1;
          _tmpValue_1 = _cursor.getFloat(_cursorIndexOfWeight);
          final WeightUnit _tmpUnit_1;
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfUnit_1)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfUnit_1);
          }
          _tmpUnit_1 = converter.toWeightUnit(_tmp_5);
          _tmpWeight = new Weight(_tmpValue_1,_tmpUnit_1);
        }
        _tmpPatientData = new PatientData(_tmpName_1,_tmpDateOfBirth,_tmpAge,_tmpGender,_tmpAddress_1,_tmpMobileNo_1,_tmpHeight,_tmpWeight,_tmpDiagnosis);
        _item = new Prescription(_tmpDate,_tmpDoctorProfile,_tmpPatientData,_tmpChiefComplaints,_tmpClinicalFeatures,_tmpExamination,_tmpInvestigations,_tmpAdvice,_tmpNotes,_tmpAnythingElse,_tmpDrugs,_tmpFlags);
        // Each loaded item gets savedAt from its row id, which update, delete and getAfter rely on
        // to find that row again.
        _item.savedAt = _cursor.getLong(_cursorIndexOfSavedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }

  /**
   * Returns rows dated on or after firstDate, oldest first, at most 4096. Example: stored dates
   * 50, 100, 100, 150 with firstDate encoding to 100 give the three rows from 100, the two at 100
   * ordered by id.
   */
  @Override
  public List<Prescription> getFrom(final Calendar firstDate) {
    final p_2 _statement = p_2.e("SELECT * FROM prescription WHERE date >= ? ORDER BY date ASC, id ASC LIMIT ?", 2);
    int _argIndex = 1;
    // firstDate goes through the same fromCalendar as the binders, so it is compared in the
    // encoding the date column holds.
    final Long _tmp = converter.fromCalendar(firstDate);
    if (_tmp == null) {
      _statement.B(_argIndex);
    } else {
      _statement.n(_argIndex, _tmp);
    }
    // _argIndex is set explicitly before each bind, so positions follow the ? order in the SQL:
    // date at 1, the cap at 2.
    _argIndex = 2;
    _statement.n(_argIndex, 4096);
    this.__db.b();
    final Cursor _cursor = a_2.j(__db, _statement);
    try {
      final int _cursorIndexOfDate = j_2.c(_cursor, "date");
      final int _cursorIndexOfChiefComplaints = j_2.c(_cursor, "chiefComplaints");
      final int _cursorIndexOfClinicalFeatures = j_2.c(_cursor, "clinicalFeatures");
      final int _cursorIndexOfExamination = j_2.c(_cursor, "examination");
      final int _cursorIndexOfInvestigations = j_2.c(_cursor, "investigations");
      final int _cursorIndexOfAdvice = j_2.c(_cursor, "advice");
      final int _cursorIndexOfNotes = j_2.c(_cursor, "notes");
      final int _cursorIndexOfAnythingElse = j_2.c(_cursor, "anythingElse");
      final int _cursorIndexOfDrugs = j_2.c(_cursor, "drugs");
      final int _cursorIndexOfFlags = j_2.c(_cursor, "flags");
      final int _cursorIndexOfSavedAt = j_2.c(_cursor, "id");
      final int _cursorIndexOfName = j_2.c(_cursor, "doctor_name");
      final int _cursorIndexOfQualification = j_2.c(_cursor, "doctor_qualification");
      final int _cursorIndexOfAddress = j_2.c(_cursor, "doctor_address");
      final int _cursorIndexOfRegistrationNo = j_2.c(_cursor, "doctor_registrationNo");
      final int _cursorIndexOfMobileNo = j_2.c(_cursor, "doctor_mobileNo");
      final int _cursorIndexOfHospitalName = j_2.c(_cursor, "doctor_hospitalName");
      final int _cursorIndexOfOtherDetails = j_2.c(_cursor, "doctor_otherDetails");
      final int _cursorIndexOfName_1 = j_2.c(_cursor, "patient_name");
      final int _cursorIndexOfDateOfBirth = j_2.c(_cursor, "patient_dob");
      final int _cursorIndexOfAge = j_2.c(_cursor, "patient_age");
      final int _cursorIndexOfGender = j_2.c(_cursor, "patient_gender");
      final int _cursorIndexOfAddress_1 = j_2.c(_cursor, "patient_address");
      final int _cursorIndexOfMobileNo_1 = j_2.c(_cursor, "patient_mobileNo");
      final int _cursorIndexOfDiagnosis = j_2.c(_cursor, "patient_diagnosis");
      final int _cursorIndexOfHeight = j_2.c(_cursor, "patient_height_value");
      final int _cursorIndexOfUnit = j_2.c(_cursor, "patient_height_unit");
      final int _cursorIndexOfWeight = j_2.c(_cursor, "patient_weight_value");
      final int _cursorIndexOfUnit_1 = j_2.c(_cursor, "patient_weight_unit");
      final List<Prescription> _result = new ArrayList<Prescription>(_cursor.getCount());
      // The loop body applies getById's mapping to each row; a change to that mapping has to be
      // copied here and into the other list readers.
      while (_cursor.moveToNext()) {
        final Prescription _item;
        final Calendar _tmpDate;
        final Long _tmp_1;
        // A row with a NULL date fails date >= ? and is left out here, though getAll returns it.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = converter.toCalendar(_tmp_1);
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
        final List<String> _tmpDrugs;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDrugs)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDrugs);
        }
        _tmpDrugs = converter.toList(_tmp_2);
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
        final Calendar _tmpDateOfBirth;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfDateOfBirth);
        }
        _tmpDateOfBirth = converter.toCalendar(_tmp_3);
        final String _tmpAge;
        if (_cursor.isNull(_cursorIndexOfAge)) {
          _tmpAge = null;
        } else {
          _tmpAge = _cursor.getString(_cursorIndexOfAge);
        }
        final Gender _tmpGender;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfGender);
        }
        _tmpGender = converter.toGender(_tmp_4);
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
        if (_cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfUnit)) {
          _tmpHeight = null;
        } else {
          final float _tmpValue;
          _tmpValue = _cursor.getFloat(_cursorIndexOfHeight);
          final HeightUnit _tmpUnit;
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfUnit)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfUnit);
          }
          _tmpUnit = converter.toHeightUnit(_tmp_5);
          _tmpHeight = new Height(_tmpValue,_tmpUnit);
        }
        final Weight _tmpWeight;
        if (_cursor.isNull(_cursorIndexOfWeight) && _cursor.isNull(_cursorIndexOfUnit_1)) {
          _tmpWeight = null;
        } else {
          final float _tmpValue_1;
          _tmpValue_1 = _cursor.getFloat(_cursorIndexOfWeight);
          final WeightUnit _tmpUnit_1;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfUnit_1)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfUnit_1);
          }
          _tmpUnit_1 = converter.toWeightUnit(_tmp_6);
          _tmpWeight = new Weight(_tmpValue_1,_tmpUnit_1);
        }
        _tmpPatientData = new PatientData(_tmpName_1,_tmpDateOfBirth,_tmpAge,_tmpGender,_tmpAddress_1,_tmpMobileNo_1,_tmpHeight,_tmpWeight,_tmpDiagnosis);
        _item = new Prescription(_tmpDate,_tmpDoctorProfile,_tmpPatientData,_tmpChiefComplaints,_tmpClinicalFeatures,_tmpExamination,_tmpInvestigations,_tmpAdvice,_tmpNotes,_tmpAnythingElse,_tmpDrugs,_tmpFlags);
        _item.savedAt = _cursor.getLong(_cursorIndexOfSavedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }

  /**
   * Returns rows dated from firstDate through lastDate, both ends included, oldest first, at most
   * 4096. Example: dates 100, 150, 200 with bounds 100 and 150 give the first two, while
   * countBetween with the same bounds counts only the row at 100 because its upper bound is
   * exclusive.
   */
  @Override
  public List<Prescription> getBetween(final Calendar firstDate, final Calendar lastDate) {
    // Three placeholders, start, end and cap, hence the 3. If firstDate encodes to a value after
    // lastDate, no date passes both tests and the list is empty.
    final p_2 _statement = p_2.e("SELECT * FROM prescription WHERE date >= ? AND date <= ? ORDER BY date ASC, id ASC LIMIT ?", 3);
    int _argIndex = 1;
    final Long _tmp = converter.fromCalendar(firstDate);
    if (_tmp == null) {
      _statement.B(_argIndex);
    } else {
      _statement.n(_argIndex, _tmp);
    }
    _argIndex = 2;
    // lastDate uses the same conversion; a null result takes B at position 2 just as the start
    // does at 1.
    final Long _tmp_1 = converter.fromCalendar(lastDate);
    if (_tmp_1 == null) {
      _statement.B(_argIndex);
    } else {
      _statement.n(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    _statement.n(_argIndex, 4096);
    this.__db.b();
    final Cursor _cursor = a_2.j(__db, _statement);
    try {
      final int _cursorIndexOfDate = j_2.c(_cursor, "date");
      final int _cursorIndexOfChiefComplaints = j_2.c(_cursor, "chiefComplaints");
      final int _cursorIndexOfClinicalFeatures = j_2.c(_cursor, "clinicalFeatures");
      final int _cursorIndexOfExamination = j_2.c(_cursor, "examination");
      final int _cursorIndexOfInvestigations = j_2.c(_cursor, "investigations");
      final int _cursorIndexOfAdvice = j_2.c(_cursor, "advice");
      final int _cursorIndexOfNotes = j_2.c(_cursor, "notes");
      final int _cursorIndexOfAnythingElse = j_2.c(_cursor, "anythingElse");
      final int _cursorIndexOfDrugs = j_2.c(_cursor, "drugs");
      final int _cursorIndexOfFlags = j_2.c(_cursor, "flags");
      final int _cursorIndexOfSavedAt = j_2.c(_cursor, "id");
      final int _cursorIndexOfName = j_2.c(_cursor, "doctor_name");
      final int _cursorIndexOfQualification = j_2.c(_cursor, "doctor_qualification");
      final int _cursorIndexOfAddress = j_2.c(_cursor, "doctor_address");
      final int _cursorIndexOfRegistrationNo = j_2.c(_cursor, "doctor_registrationNo");
      final int _cursorIndexOfMobileNo = j_2.c(_cursor, "doctor_mobileNo");
      final int _cursorIndexOfHospitalName = j_2.c(_cursor, "doctor_hospitalName");
      final int _cursorIndexOfOtherDetails = j_2.c(_cursor, "doctor_otherDetails");
      final int _cursorIndexOfName_1 = j_2.c(_cursor, "patient_name");
      final int _cursorIndexOfDateOfBirth = j_2.c(_cursor, "patient_dob");
      final int _cursorIndexOfAge = j_2.c(_cursor, "patient_age");
      final int _cursorIndexOfGender = j_2.c(_cursor, "patient_gender");
      final int _cursorIndexOfAddress_1 = j_2.c(_cursor, "patient_address");
      final int _cursorIndexOfMobileNo_1 = j_2.c(_cursor, "patient_mobileNo");
      final int _cursorIndexOfDiagnosis = j_2.c(_cursor, "patient_diagnosis");
      final int _cursorIndexOfHeight = j_2.c(_cursor, "patient_height_value");
      final int _cursorIndexOfUnit = j_2.c(_cursor, "patient_height_unit");
      final int _cursorIndexOfWeight = j_2.c(_cursor, "patient_weight_value");
      final int _cursorIndexOfUnit_1 = j_2.c(_cursor, "patient_weight_unit");
      final List<Prescription> _result = new ArrayList<Prescription>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Prescription _item;
        final Calendar _tmpDate;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = converter.toCalendar(_tmp_2);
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
        final List<String> _tmpDrugs;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDrugs)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDrugs);
        }
        _tmpDrugs = converter.toList(_tmp_3);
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
        final Calendar _tmpDateOfBirth;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfDateOfBirth);
        }
        _tmpDateOfBirth = converter.toCalendar(_tmp_4);
        final String _tmpAge;
        if (_cursor.isNull(_cursorIndexOfAge)) {
          _tmpAge = null;
        } else {
          _tmpAge = _cursor.getString(_cursorIndexOfAge);
        }
        final Gender _tmpGender;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfGender);
        }
        _tmpGender = converter.toGender(_tmp_5);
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
        // Both height columns NULL leaves height null on the loaded PatientData, so a Prescription
        // saved without a height loads without one.
        final Height _tmpHeight;
        if (_cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfUnit)) {
          _tmpHeight = null;
        } else {
          final float _tmpValue;
          _tmpValue = _cursor.getFloat(_cursorIndexOfHeight);
          final HeightUnit _tmpUnit;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfUnit)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfUnit);
          }
          _tmpUnit = converter.toHeightUnit(_tmp_6);
          _tmpHeight = new Height(_tmpValue,_tmpUnit);
        }
        final Weight _tmpWeight;
        if (_cursor.isNull(_cursorIndexOfWeight) && _cursor.isNull(_cursorIndexOfUnit_1)) {
          _tmpWeight = null;
        } else {
          final float _tmpValue_1;
          _tmpValue_1 = _cursor.getFloat(_cursorIndexOfWeight);
          final WeightUnit _tmpUnit_1;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfUnit_1)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfUnit_1);
          }
          _tmpUnit_1 = converter.toWeightUnit(_tmp_7);
          _tmpWeight = new Weight(_tmpValue_1,_tmpUnit_1);
        }
        _tmpPatientData = new PatientData(_tmpName_1,_tmpDateOfBirth,_tmpAge,_tmpGender,_tmpAddress_1,_tmpMobileNo_1,_tmpHeight,_tmpWeight,_tmpDiagnosis);
        _item = new Prescription(_tmpDate,_tmpDoctorProfile,_tmpPatientData,_tmpChiefComplaints,_tmpClinicalFeatures,_tmpExamination,_tmpInvestigations,_tmpAdvice,_tmpNotes,_tmpAnythingElse,_tmpDrugs,_tmpFlags);
        _item.savedAt = _cursor.getLong(_cursorIndexOfSavedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }

  /**
   * Returns rows dated up to and including afterFirstDate, oldest first. The 4096 cap keeps the
   * oldest rows, not those nearest the bound: with 5000 qualifying rows, the last 904 in date
   * order are dropped.
   */
  @Override
  public List<Prescription> getUpTo(final Calendar afterFirstDate) {
    final p_2 _statement = p_2.e("SELECT * FROM prescription WHERE date <= ? ORDER BY date ASC, id ASC LIMIT ?", 2);
    int _argIndex = 1;
    // Despite its name, afterFirstDate is an upper bound: it fills the ? in date <= ?.
    final Long _tmp = converter.fromCalendar(afterFirstDate);
    if (_tmp == null) {
      _statement.B(_argIndex);
    } else {
      _statement.n(_argIndex, _tmp);
    }
    _argIndex = 2;
    _statement.n(_argIndex, 4096);
    this.__db.b();
    final Cursor _cursor = a_2.j(__db, _statement);
    try {
      final int _cursorIndexOfDate = j_2.c(_cursor, "date");
      final int _cursorIndexOfChiefComplaints = j_2.c(_cursor, "chiefComplaints");
      final int _cursorIndexOfClinicalFeatures = j_2.c(_cursor, "clinicalFeatures");
      final int _cursorIndexOfExamination = j_2.c(_cursor, "examination");
      final int _cursorIndexOfInvestigations = j_2.c(_cursor, "investigations");
      final int _cursorIndexOfAdvice = j_2.c(_cursor, "advice");
      final int _cursorIndexOfNotes = j_2.c(_cursor, "notes");
      final int _cursorIndexOfAnythingElse = j_2.c(_cursor, "anythingElse");
      final int _cursorIndexOfDrugs = j_2.c(_cursor, "drugs");
      final int _cursorIndexOfFlags = j_2.c(_cursor, "flags");
      final int _cursorIndexOfSavedAt = j_2.c(_cursor, "id");
      final int _cursorIndexOfName = j_2.c(_cursor, "doctor_name");
      final int _cursorIndexOfQualification = j_2.c(_cursor, "doctor_qualification");
      final int _cursorIndexOfAddress = j_2.c(_cursor, "doctor_address");
      final int _cursorIndexOfRegistrationNo = j_2.c(_cursor, "doctor_registrationNo");
      final int _cursorIndexOfMobileNo = j_2.c(_cursor, "doctor_mobileNo");
      final int _cursorIndexOfHospitalName = j_2.c(_cursor, "doctor_hospitalName");
      final int _cursorIndexOfOtherDetails = j_2.c(_cursor, "doctor_otherDetails");
      final int _cursorIndexOfName_1 = j_2.c(_cursor, "patient_name");
      final int _cursorIndexOfDateOfBirth = j_2.c(_cursor, "patient_dob");
      final int _cursorIndexOfAge = j_2.c(_cursor, "patient_age");
      final int _cursorIndexOfGender = j_2.c(_cursor, "patient_gender");
      final int _cursorIndexOfAddress_1 = j_2.c(_cursor, "patient_address");
      final int _cursorIndexOfMobileNo_1 = j_2.c(_cursor, "patient_mobileNo");
      final int _cursorIndexOfDiagnosis = j_2.c(_cursor, "patient_diagnosis");
      final int _cursorIndexOfHeight = j_2.c(_cursor, "patient_height_value");
      final int _cursorIndexOfUnit = j_2.c(_cursor, "patient_height_unit");
      final int _cursorIndexOfWeight = j_2.c(_cursor, "patient_weight_value");
      final int _cursorIndexOfUnit_1 = j_2.c(_cursor, "patient_weight_unit");
      final List<Prescription> _result = new ArrayList<Prescription>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Prescription _item;
        final Calendar _tmpDate;
        final Long _tmp_1;
        // A NULL date fails date <= ? as well; undated rows are reached only through getById,
        // getAll and getRecentSummaries.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = converter.toCalendar(_tmp_1);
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
        final List<String> _tmpDrugs;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDrugs)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDrugs);
        }
        _tmpDrugs = converter.toList(_tmp_2);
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
        final Calendar _tmpDateOfBirth;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfDateOfBirth);
        }
        _tmpDateOfBirth = converter.toCalendar(_tmp_3);
        final String _tmpAge;
        if (_cursor.isNull(_cursorIndexOfAge)) {
          _tmpAge = null;
        } else {
          _tmpAge = _cursor.getString(_cursorIndexOfAge);
        }
        final Gender _tmpGender;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfGender);
        }
        _tmpGender = converter.toGender(_tmp_4);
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
        if (_cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfUnit)) {
          _tmpHeight = null;
        } else {
          final float _tmpValue;
          _tmpValue = _cursor.getFloat(_cursorIndexOfHeight);
          final HeightUnit _tmpUnit;
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfUnit)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfUnit);
          }
          _tmpUnit = converter.toHeightUnit(_tmp_5);
          _tmpHeight = new Height(_tmpValue,_tmpUnit);
        }
        final Weight _tmpWeight;
        // Weight follows the height rule: both weight columns NULL means no Weight, and any other
        // combination builds one with the unit from toWeightUnit.
        if (_cursor.isNull(_cursorIndexOfWeight) && _cursor.isNull(_cursorIndexOfUnit_1)) {
          _tmpWeight = null;
        } else {
          final float _tmpValue_1;
          _tmpValue_1 = _cursor.getFloat(_cursorIndexOfWeight);
          final WeightUnit _tmpUnit_1;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfUnit_1)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfUnit_1);
          }
          _tmpUnit_1 = converter.toWeightUnit(_tmp_6);
          _tmpWeight = new Weight(_tmpValue_1,_tmpUnit_1);
        }
        _tmpPatientData = new PatientData(_tmpName_1,_tmpDateOfBirth,_tmpAge,_tmpGender,_tmpAddress_1,_tmpMobileNo_1,_tmpHeight,_tmpWeight,_tmpDiagnosis);
        _item = new Prescription(_tmpDate,_tmpDoctorProfile,_tmpPatientData,_tmpChiefComplaints,_tmpClinicalFeatures,_tmpExamination,_tmpInvestigations,_tmpAdvice,_tmpNotes,_tmpAnythingElse,_tmpDrugs,_tmpFlags);
        _item.savedAt = _cursor.getLong(_cursorIndexOfSavedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }

  /**
   * Keyset page after a known row: returns rows later than (afterDate, afterId) in (date, id)
   * order, oldest first, at most 4096. Example: after (100, 7), rows (90, 3) and (100, 5) are
   * skipped while (100, 9) and then (120, 3) are returned; the last row of one page gives the
   * arguments for the next.
   */
  @Override
  public List<Prescription> getAfter(final Calendar afterDate, final long afterId) {
    // afterDate appears twice, so it is converted and bound at positions 1 and 3, with afterId at
    // 2 and the cap at 4. The date = ? AND id > ? branch keeps rows that share afterDate but have
    // a larger id, so rows with equal dates are neither repeated nor lost between pages.
    final p_2 _statement = p_2.e("SELECT * FROM prescription WHERE (date = ? AND id > ?) OR date > ? ORDER BY date ASC, id ASC LIMIT ?", 4);
    int _argIndex = 1;
    final Long _tmp = converter.fromCalendar(afterDate);
    if (_tmp == null) {
      _statement.B(_argIndex);
    } else {
      _statement.n(_argIndex, _tmp);
    }
    _argIndex = 2;
    _statement.n(_argIndex, afterId);
    _argIndex = 3;
    // The second conversion repeats the first on the same Calendar; both must give one value for
    // the equality and the greater-than test to describe one point in the ordering.
    final Long _tmp_1 = converter.fromCalendar(afterDate);
    if (_tmp_1 == null) {
      _statement.B(_argIndex);
    } else {
      _statement.n(_argIndex, _tmp_1);
    }
    _argIndex = 4;
    _statement.n(_argIndex, 4096);
    this.__db.b();
    final Cursor _cursor = a_2.j(__db, _statement);
    try {
      final int _cursorIndexOfDate = j_2.c(_cursor, "date");
      final int _cursorIndexOfChiefComplaints = j_2.c(_cursor, "chiefComplaints");
      final int _cursorIndexOfClinicalFeatures = j_2.c(_cursor, "clinicalFeatures");
      final int _cursorIndexOfExamination = j_2.c(_cursor, "examination");
      final int _cursorIndexOfInvestigations = j_2.c(_cursor, "investigations");
      final int _cursorIndexOfAdvice = j_2.c(_cursor, "advice");
      final int _cursorIndexOfNotes = j_2.c(_cursor, "notes");
      final int _cursorIndexOfAnythingElse = j_2.c(_cursor, "anythingElse");
      final int _cursorIndexOfDrugs = j_2.c(_cursor, "drugs");
      final int _cursorIndexOfFlags = j_2.c(_cursor, "flags");
      final int _cursorIndexOfSavedAt = j_2.c(_cursor, "id");
      final int _cursorIndexOfName = j_2.c(_cursor, "doctor_name");
      final int _cursorIndexOfQualification = j_2.c(_cursor, "doctor_qualification");
      final int _cursorIndexOfAddress = j_2.c(_cursor, "doctor_address");
      final int _cursorIndexOfRegistrationNo = j_2.c(_cursor, "doctor_registrationNo");
      final int _cursorIndexOfMobileNo = j_2.c(_cursor, "doctor_mobileNo");
      final int _cursorIndexOfHospitalName = j_2.c(_cursor, "doctor_hospitalName");
      final int _cursorIndexOfOtherDetails = j_2.c(_cursor, "doctor_otherDetails");
      final int _cursorIndexOfName_1 = j_2.c(_cursor, "patient_name");
      final int _cursorIndexOfDateOfBirth = j_2.c(_cursor, "patient_dob");
      final int _cursorIndexOfAge = j_2.c(_cursor, "patient_age");
      final int _cursorIndexOfGender = j_2.c(_cursor, "patient_gender");
      final int _cursorIndexOfAddress_1 = j_2.c(_cursor, "patient_address");
      final int _cursorIndexOfMobileNo_1 = j_2.c(_cursor, "patient_mobileNo");
      final int _cursorIndexOfDiagnosis = j_2.c(_cursor, "patient_diagnosis");
      final int _cursorIndexOfHeight = j_2.c(_cursor, "patient_height_value");
      final int _cursorIndexOfUnit = j_2.c(_cursor, "patient_height_unit");
      final int _cursorIndexOfWeight = j_2.c(_cursor, "patient_weight_value");
      final int _cursorIndexOfUnit_1 = j_2.c(_cursor, "patient_weight_unit");
      final List<Prescription> _result = new ArrayList<Prescription>(_cursor.getCount());
      // The WHERE key and the ORDER BY use the same (date, id) pair in the same direction;
      // changing one without the other would let pages overlap or skip rows.
      while (_cursor.moveToNext()) {
        final Prescription _item;
        final Calendar _tmpDate;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = converter.toCalendar(_tmp_2);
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
        final List<String> _tmpDrugs;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDrugs)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDrugs);
        }
        _tmpDrugs = converter.toList(_tmp_3);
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
        final Calendar _tmpDateOfBirth;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfDateOfBirth);
        }
        _tmpDateOfBirth = converter.toCalendar(_tmp_4);
        final String _tmpAge;
        if (_cursor.isNull(_cursorIndexOfAge)) {
          _tmpAge = null;
        } else {
          _tmpAge = _cursor.getString(_cursorIndexOfAge);
        }
        final Gender _tmpGender;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfGender);
        }
        _tmpGender = converter.toGender(_tmp_5);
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
        if (_cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfUnit)) {
          _tmpHeight = null;
        } else {
          final float _tmpValue;
          _tmpValue = _cursor.getFloat(_cursorIndexOfHeight);
          final HeightUnit _tmpUnit;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfUnit)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfUnit);
          }
          _tmpUnit = converter.toHeightUnit(_tmp_6);
          _tmpHeight = new Height(_tmpValue,_tmpUnit);
        }
        final Weight _tmpWeight;
        if (_cursor.isNull(_cursorIndexOfWeight) && _cursor.isNull(_cursorIndexOfUnit_1)) {
          _tmpWeight = null;
        } else {
          final float _tmpValue_1;
          _tmpValue_1 = _cursor.getFloat(_cursorIndexOfWeight);
          final WeightUnit _tmpUnit_1;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfUnit_1)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfUnit_1);
          }
          _tmpUnit_1 = converter.toWeightUnit(_tmp_7);
          _tmpWeight = new Weight(_tmpValue_1,_tmpUnit_1);
        }
        _tmpPatientData = new PatientData(_tmpName_1,_tmpDateOfBirth,_tmpAge,_tmpGender,_tmpAddress_1,_tmpMobileNo_1,_tmpHeight,_tmpWeight,_tmpDiagnosis);
        _item = new Prescription(_tmpDate,_tmpDoctorProfile,_tmpPatientData,_tmpChiefComplaints,_tmpClinicalFeatures,_tmpExamination,_tmpInvestigations,_tmpAdvice,_tmpNotes,_tmpAnythingElse,_tmpDrugs,_tmpFlags);
        // savedAt is what a caller passes back as afterId, so it has to come from the id column,
        // as it does here.
        _item.savedAt = _cursor.getLong(_cursorIndexOfSavedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }

  /**
   * Same step as getAfter, but stopping at endLastDate inclusive. Example: after (100, 7) with end
   * 120, rows (100, 9) and (120, 3) are returned and (121, 1) is not; an endLastDate before
   * afterDate leaves nothing.
   */
  @Override
  public List<Prescription> getAfterUpTo(final Calendar afterDate, final long afterId,
      final Calendar endLastDate) {
    // Five placeholders: afterDate, afterId, afterDate again, endLastDate and the cap, at
    // positions 1 to 5. The outer parentheses put the whole OR under date <= ?; without them the
    // AND would attach only to date > ?, and rows on afterDate would pass even with endLastDate
    // before it.
    final p_2 _statement = p_2.e("SELECT * FROM prescription WHERE ((date = ? AND id > ?) OR date > ?) AND date <= ? ORDER BY date ASC, id ASC LIMIT ?", 5);
    int _argIndex = 1;
    final Long _tmp = converter.fromCalendar(afterDate);
    if (_tmp == null) {
      _statement.B(_argIndex);
    } else {
      _statement.n(_argIndex, _tmp);
    }
    _argIndex = 2;
    _statement.n(_argIndex, afterId);
    _argIndex = 3;
    final Long _tmp_1 = converter.fromCalendar(afterDate);
    if (_tmp_1 == null) {
      _statement.B(_argIndex);
    } else {
      _statement.n(_argIndex, _tmp_1);
    }
    _argIndex = 4;
    // endLastDate goes to position 4, between the repeated afterDate and the cap; since _argIndex
    // is set by hand, reordering the SQL means renumbering these binds.
    final Long _tmp_2 = converter.fromCalendar(endLastDate);
    if (_tmp_2 == null) {
      _statement.B(_argIndex);
    } else {
      _statement.n(_argIndex, _tmp_2);
    }
    _argIndex = 5;
    _statement.n(_argIndex, 4096);
    this.__db.b();
    final Cursor _cursor = a_2.j(__db, _statement);
    try {
      final int _cursorIndexOfDate = j_2.c(_cursor, "date");
      final int _cursorIndexOfChiefComplaints = j_2.c(_cursor, "chiefComplaints");
      final int _cursorIndexOfClinicalFeatures = j_2.c(_cursor, "clinicalFeatures");
      final int _cursorIndexOfExamination = j_2.c(_cursor, "examination");
      final int _cursorIndexOfInvestigations = j_2.c(_cursor, "investigations");
      final int _cursorIndexOfAdvice = j_2.c(_cursor, "advice");
      final int _cursorIndexOfNotes = j_2.c(_cursor, "notes");
      final int _cursorIndexOfAnythingElse = j_2.c(_cursor, "anythingElse");
      final int _cursorIndexOfDrugs = j_2.c(_cursor, "drugs");
      final int _cursorIndexOfFlags = j_2.c(_cursor, "flags");
      final int _cursorIndexOfSavedAt = j_2.c(_cursor, "id");
      final int _cursorIndexOfName = j_2.c(_cursor, "doctor_name");
      final int _cursorIndexOfQualification = j_2.c(_cursor, "doctor_qualification");
      final int _cursorIndexOfAddress = j_2.c(_cursor, "doctor_address");
      final int _cursorIndexOfRegistrationNo = j_2.c(_cursor, "doctor_registrationNo");
      final int _cursorIndexOfMobileNo = j_2.c(_cursor, "doctor_mobileNo");
      final int _cursorIndexOfHospitalName = j_2.c(_cursor, "doctor_hospitalName");
      final int _cursorIndexOfOtherDetails = j_2.c(_cursor, "doctor_otherDetails");
      final int _cursorIndexOfName_1 = j_2.c(_cursor, "patient_name");
      final int _cursorIndexOfDateOfBirth = j_2.c(_cursor, "patient_dob");
      final int _cursorIndexOfAge = j_2.c(_cursor, "patient_age");
      final int _cursorIndexOfGender = j_2.c(_cursor, "patient_gender");
      final int _cursorIndexOfAddress_1 = j_2.c(_cursor, "patient_address");
      final int _cursorIndexOfMobileNo_1 = j_2.c(_cursor, "patient_mobileNo");
      final int _cursorIndexOfDiagnosis = j_2.c(_cursor, "patient_diagnosis");
      final int _cursorIndexOfHeight = j_2.c(_cursor, "patient_height_value");
      final int _cursorIndexOfUnit = j_2.c(_cursor, "patient_height_unit");
      final int _cursorIndexOfWeight = j_2.c(_cursor, "patient_weight_value");
      final int _cursorIndexOfUnit_1 = j_2.c(_cursor, "patient_weight_unit");
      final List<Prescription> _result = new ArrayList<Prescription>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Prescription _item;
        final Calendar _tmpDate;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = converter.toCalendar(_tmp_3);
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
        final List<String> _tmpDrugs;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDrugs)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfDrugs);
        }
        _tmpDrugs = converter.toList(_tmp_4);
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
        final Calendar _tmpDateOfBirth;
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfDateOfBirth);
        }
        _tmpDateOfBirth = converter.toCalendar(_tmp_5);
        final String _tmpAge;
        if (_cursor.isNull(_cursorIndexOfAge)) {
          _tmpAge = null;
        } else {
          _tmpAge = _cursor.getString(_cursorIndexOfAge);
        }
        final Gender _tmpGender;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfGender);
        }
        _tmpGender = converter.toGender(_tmp_6);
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
        if (_cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfUnit)) {
          _tmpHeight = null;
        } else {
          final float _tmpValue;
          _tmpValue = _cursor.getFloat(_cursorIndexOfHeight);
          final HeightUnit _tmpUnit;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfUnit)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfUnit);
          }
          _tmpUnit = converter.toHeightUnit(_tmp_7);
          _tmpHeight = new Height(_tmpValue,_tmpUnit);
        }
        final Weight _tmpWeight;
        if (_cursor.isNull(_cursorIndexOfWeight) && _cursor.isNull(_cursorIndexOfUnit_1)) {
          _tmpWeight = null;
        } else {
          final float _tmpValue_1;
          _tmpValue_1 = _cursor.getFloat(_cursorIndexOfWeight);
          final WeightUnit _tmpUnit_1;
          final String _tmp_8;
          if (_cursor.isNull(_cursorIndexOfUnit_1)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getString(_cursorIndexOfUnit_1);
          }
          _tmpUnit_1 = converter.toWeightUnit(_tmp_8);
          _tmpWeight = new Weight(_tmpValue_1,_tmpUnit_1);
        }
        _tmpPatientData = new PatientData(_tmpName_1,_tmpDateOfBirth,_tmpAge,_tmpGender,_tmpAddress_1,_tmpMobileNo_1,_tmpHeight,_tmpWeight,_tmpDiagnosis);
        _item = new Prescription(_tmpDate,_tmpDoctorProfile,_tmpPatientData,_tmpChiefComplaints,_tmpClinicalFeatures,_tmpExamination,_tmpInvestigations,_tmpAdvice,_tmpNotes,_tmpAnythingElse,_tmpDrugs,_tmpFlags);
        _item.savedAt = _cursor.getLong(_cursorIndexOfSavedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }

  /**
   * Backward page for summaries: returns rows earlier than (afterDate, afterId) in (date, id)
   * order, newest first, up to limit. Example: continuing from a page that ended at (90, 2), rows
   * (100, 5) and (90, 2) are skipped and (90, 1) then (80, 4) are returned.
   */
  @Override
  public PatientSummary[] getSummariesBefore(final Calendar afterDate, final long afterId, final int limit) {
    // afterDate fills positions 1 and 3 and afterId position 2. The id < ? and date < ? tests
    // mirror getAfter's in the descending direction, matching ORDER BY date DESC, id DESC, so
    // equal-date rows are neither repeated nor dropped between pages.
    final p_2 _statement = p_2.e("SELECT date, id, patient_name FROM prescription WHERE (date = ? AND id < ?) OR date < ? ORDER BY date DESC, id DESC LIMIT ?", 4);
    int _argIndex = 1;
    final Long _tmp = converter.fromCalendar(afterDate);
    if (_tmp == null) {
      _statement.B(_argIndex);
    } else {
      _statement.n(_argIndex, _tmp);
    }
    _argIndex = 2;
    _statement.n(_argIndex, afterId);
    _argIndex = 3;
    final Long _tmp_1 = converter.fromCalendar(afterDate);
    if (_tmp_1 == null) {
      _statement.B(_argIndex);
    } else {
      _statement.n(_argIndex, _tmp_1);
    }
    _argIndex = 4;
    // Unlike the list readers, the page size comes from the caller and is not capped at 4096; the
    // array is sized from the cursor count, so it can be shorter than limit.
    _statement.n(_argIndex, limit);
    this.__db.b();
    final Cursor _cursor = a_2.j(__db, _statement);
    try {
      final int _cursorIndexOfDate = 0;
      final int _cursorIndexOfId = 1;
      final int _cursorIndexOfPatientName = 2;
      // Summaries carry date, id and patient name only, so this query reads none of the text
      // sections, drugs or nested profile columns.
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
        _tmpDate = converter.toCalendar(_tmp_2);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpPatientName;
        if (_cursor.isNull(_cursorIndexOfPatientName)) {
          _tmpPatientName = null;
        } else {
          _tmpPatientName = _cursor.getString(_cursorIndexOfPatientName);
        }
        final PatientSummary _item;
        _item = new PatientSummary(_tmpDate,_tmpId,_tmpPatientName);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }

  /**
   * Counts rows with firstDate <= date < lastDate, the end excluded, unlike getBetween. Example:
   * dates 100, 150, 200 with bounds 100 and 200 count 2; adjacent ranges such as 100 to 200 and
   * 200 to 300 count a row at 200 exactly once.
   */
  @Override
  public int countBetween(final Calendar firstDate, final Calendar lastDate) {
    // COUNT(id) counts rows whose id is not NULL, and there is no LIMIT, so the result is not
    // capped at 4096 like the list readers.
    final p_2 _statement = p_2.e("SELECT COUNT(id) FROM prescription WHERE date >= ? AND date < ?", 2);
    int _argIndex = 1;
    final Long _tmp = converter.fromCalendar(firstDate);
    if (_tmp == null) {
      _statement.B(_argIndex);
    } else {
      _statement.n(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1 = converter.fromCalendar(lastDate);
    if (_tmp_1 == null) {
      _statement.B(_argIndex);
    } else {
      _statement.n(_argIndex, _tmp_1);
    }
    this.__db.b();
    final Cursor _cursor = a_2.j(__db, _statement);
    try {
      final int _result;
      // An aggregate with no GROUP BY yields one row, read from column 0; the 0 fallback covers a
      // cursor with no first row.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }
}
