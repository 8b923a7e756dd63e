package app.prescription.db;

/**
 * Adds the doctor's other details, which default to empty.
 */
public final class Migration8To9 extends e1.a_2 {
    public Migration8To9() {
        super(8, 9);
    }

    @Override
    public void a(h1.c_2 database) {
        i1.c_2 _database = (i1.c_2)database;
        _database.l("ALTER TABLE Prescription ADD COLUMN doctor_otherDetails TEXT NOT NULL DEFAULT ''");
    }
}
