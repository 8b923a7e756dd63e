package app.prescription.db;

/**
 * Adds a free-text anythingElse column that defaults to empty.
 */
public final class Migration7To8 extends e1.a_2 {
    public Migration7To8() {
        super(7, 8);
    }

    @Override
    public void a(h1.c_2 database) {
        i1.c_2 _database = (i1.c_2)database;
        _database.l("ALTER TABLE Prescription ADD COLUMN anythingElse TEXT NOT NULL DEFAULT ''");
    }
}
