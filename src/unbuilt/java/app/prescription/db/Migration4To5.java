package app.prescription.db;

/**
 * Adds patient age and clinical text columns, each a non-null string defaulting to empty.
 */
public final class Migration4To5 extends e1.a_2 {
    public Migration4To5() {
        super(4, 5);
    }

    @Override
    public void a(h1.c_2 database) {
        i1.c_2 _database = (i1.c_2)database;
        _database.l("ALTER TABLE Prescription ADD COLUMN patient_age TEXT NOT NULL DEFAULT ''");
        _database.l("ALTER TABLE Prescription ADD COLUMN chiefComplaints TEXT NOT NULL DEFAULT ''");
        _database.l("ALTER TABLE Prescription ADD COLUMN clinicalFeatures TEXT NOT NULL DEFAULT ''");
        _database.l("ALTER TABLE Prescription ADD COLUMN examination TEXT NOT NULL DEFAULT ''");
        _database.l("ALTER TABLE Prescription ADD COLUMN notes TEXT NOT NULL DEFAULT ''");
    }
}
