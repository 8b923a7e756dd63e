/*
 * Binds a CustomizationsUpdate into an UPDATE that rewrites only the six customization columns of
 * the profiles row with the same id. The doctor, watermark, locale and temp activation columns
 * keep their values. ProfileDaoImpl.updateCustomizations runs it through handle inside its
 * transaction.
 */
package com.pelvanor.prescriptionmaker.managers.preferences.storage;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import model.CustomizationsUpdate;
import app.prefs.Customizations;

public final class ProfileCustomizationsUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public ProfileCustomizationsUpdateAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        // id is both set and matched with the same value, bound at positions 1 and 8, so the row
        // keeps its id. UPDATE OR ABORT stops the statement if a constraint fails.
        return "UPDATE OR ABORT `profiles` SET `id` = ?,`customizations_includeAppLogo` = ?,`customizations_includeDoctorProfileAtBottom` = ?,`customizations_includeTime` = ?,`customizations_repeatDoctorProfileAtTop` = ?,`customizations_lineColor` = ?,`customizations_layoutCode` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object object) {
        final CustomizationsUpdate entity = (CustomizationsUpdate) object;
        statement.bindLong(1, entity.id);
        final Customizations _tmpCustomizations = entity.customizations;
        // Each boolean is stored as 1 or 0, lineColor goes in as a long, and a null layoutCode is
        // stored as NULL.
        if (_tmpCustomizations != null) {
            final int _tmp;
            _tmp = _tmpCustomizations.includeAppLogo ? 1 : 0;
            statement.bindLong(2, _tmp);
            final int _tmp_1;
            _tmp_1 = _tmpCustomizations.includeDoctorProfileAtBottom ? 1 : 0;
            statement.bindLong(3, _tmp_1);
            final int _tmp_2;
            _tmp_2 = _tmpCustomizations.includeTime ? 1 : 0;
            statement.bindLong(4, _tmp_2);
            final int _tmp_3;
            _tmp_3 = _tmpCustomizations.repeatDoctorProfileAtTop ? 1 : 0;
            statement.bindLong(5, _tmp_3);
            statement.bindLong(6, _tmpCustomizations.lineColor);
            if (_tmpCustomizations.layoutCode == null) {
                statement.bindNull(7);
            } else {
                statement.bindString(7, _tmpCustomizations.layoutCode);
            }
        } else {
            // A null customizations object clears all six columns. The reads in ProfileDaoImpl
            // then return that profile with null customizations.
            statement.bindNull(2);
            statement.bindNull(3);
            statement.bindNull(4);
            statement.bindNull(5);
            statement.bindNull(6);
            statement.bindNull(7);
        }
        statement.bindLong(8, entity.id);
    }
}
