package app.prescription.db;

/**
 * Adds the doctor's hospital name, which defaults to empty.
 */
public final class Migration6To7 extends e1.a_2 {
    public Migration6To7() {
        super(6, 7);
    }

    @Override
    public void a(h1.c_2 database) {
        i1.c_2 _database = (i1.c_2)database;
        _database.l("ALTER TABLE Prescription ADD COLUMN doctor_hospitalName TEXT NOT NULL DEFAULT ''");
    }
}
