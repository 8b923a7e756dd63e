package app.prescription.db;

/**
 * Adds investigation and advice text columns, plus a direction and instructions column on each
 * drug.
 */
public final class Migration1To2 extends e1.a_2 {
    public Migration1To2() {
        super(1, 2);
    }

    @Override
    public void a(h1.c_2 database) {
        i1.c_2 db = (i1.c_2)database;
        db.l("ALTER TABLE Prescription ADD COLUMN investigations TEXT NOT NULL DEFAULT ''");
        db.l("ALTER TABLE Prescription ADD COLUMN advice TEXT NOT NULL DEFAULT ''");
        db.l("ALTER TABLE Drug ADD COLUMN direction TEXT");
        db.l("ALTER TABLE Drug ADD COLUMN otherInstructions TEXT NOT NULL DEFAULT ''");
    }
}
