package com.pelvanor.prescriptionmaker.managers.preferences.storage;

import d1.e;
import d1.n_2;

import h1.g_2;

import model.CustomizationsUpdate;
import app.prefs.Customizations;

/**
 * Updates only the customization columns of the row with the given id.
 */
public final class ProfileCustomizationsUpdateAdapter extends e {
    public ProfileCustomizationsUpdateAdapter(n_2 db) {
        super(db, 0);
    }

    @Override
    public String c() {
        // id is set to the same value it is matched by, because positions 1 and 8 both bind
        // entity.id.
        return "UPDATE OR ABORT `profiles` SET `id` = ?,`customizations_includeAppLogo` = ?,`customizations_includeDoctorProfileAtBottom` = ?,`customizations_includeTime` = ?,`customizations_repeatDoctorProfileAtTop` = ?,`customizations_lineColor` = ?,`customizations_layoutCode` = ? WHERE `id` = ?";
    }

    @Override
    public void e(g_2 statement, Object object) {
        final CustomizationsUpdate entity = (CustomizationsUpdate) object;
        statement.n(1, entity.id);
        final Customizations _tmpCustomizations = entity.customizations;
        // Booleans are written as 1 or 0. A null customizations object nulls all six columns, and
        // findProfile then reads that back as null.
        if (_tmpCustomizations != null) {
            final int _tmp;
            _tmp = _tmpCustomizations.includeAppLogo ? 1 : 0;
            statement.n(2, _tmp);
            final int _tmp_1;
            _tmp_1 = _tmpCustomizations.includeDoctorProfileAtBottom ? 1 : 0;
            statement.n(3, _tmp_1);
            final int _tmp_2;
            _tmp_2 = _tmpCustomizations.includeTime ? 1 : 0;
            statement.n(4, _tmp_2);
            final int _tmp_3;
            _tmp_3 = _tmpCustomizations.repeatDoctorProfileAtTop ? 1 : 0;
            statement.n(5, _tmp_3);
            statement.n(6, _tmpCustomizations.lineColor);
            if (_tmpCustomizations.layoutCode == null) {
                statement.B(7);
            } else {
                statement.m(7, _tmpCustomizations.layoutCode);
            }
        } else {
            statement.B(2);
            statement.B(3);
            statement.B(4);
            statement.B(5);
            statement.B(6);
            statement.B(7);
        }
        statement.n(8, entity.id);
    }
}
