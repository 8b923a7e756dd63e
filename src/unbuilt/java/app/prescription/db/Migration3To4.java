package app.prescription.db;

/**
 * Adds an integer flags column that defaults to 0.
 */
public final class Migration3To4 extends e1.a_2 {
    public Migration3To4() {
        super(3, 4);
    }

    @Override
    public void a(h1.c_2 database) {
        i1.c_2 _database = (i1.c_2)database;
        _database.l("ALTER TABLE Prescription ADD COLUMN flags INTEGER NOT NULL DEFAULT 0");
    }
}
