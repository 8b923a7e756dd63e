/*
 * Drives the first start through Robolectric. StartTestSupport.startWithProfile fills the profile
 * form and returns the MainActivity it reaches, and the test reads the stored profile back through
 * the DataStore session factory. It then builds a second InitActivity to check that, with a
 * profile already saved, that screen finishes during setup and starts MainActivity. Finally it
 * reopens InitActivity from the main menu in edit mode and changes the qualification.
 */
package com.pelvanor.prescriptionmaker;

import app.prescription.db.DbTestSupport;
import android.view.View;
import android.widget.EditText;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import app.data.DataStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J1: the first start asks for the profile; later starts go to the main screen; Mode 1 edits it. */
@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {
    /**
     * Both annotations make the reset run before and after each test.
     */
    @Before
    @After
    public void reset() {
        DbTestSupport.resetSingletons();
    }

    @Test
    public void firstStartSavesTheProfileThenLaterStartsGoStraightToTheMainScreen() {
        MainActivity main = StartTestSupport.startWithProfile("Ann Lee");
        DataStore store = DataStore.SessionStoreFactory.getInstance(RuntimeEnvironment.getApplication());
        // Only the name is passed, yet "MBBS" is expected below, so startWithProfile must supply
        // that qualification itself.
        assertEquals("Ann Lee", store.getCurrentProfile().doctorProfile.name);
        assertEquals("MBBS", store.getCurrentProfile().doctorProfile.qualification);
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_empty).getVisibility());

        // With a profile saved, a fresh InitActivity has to finish during setup, and next() is
        // used to take the MainActivity it started.
        InitActivity again = Robolectric.buildActivity(InitActivity.class).setup().get();
        assertTrue(again.isFinishing());
        StartTestSupport.next(again, MainActivity.class);

        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_button_update_profile));
        InitActivity edit = StartTestSupport.next(main, InitActivity.class);
        // In edit mode the form stays open and is prefilled with the stored name.
        assertFalse(edit.isFinishing());
        assertEquals("Ann Lee", ((EditText) edit.findViewById(R.id.editText_doctor_name)).getText().toString());
        StartTestSupport.type(edit, R.id.editText_qualification, "MD");
        edit.findViewById(R.id.button_proceed).performClick();
        assertTrue(edit.isFinishing());
        assertEquals("MD", store.getCurrentProfile().doctorProfile.qualification);
        // The edit updates the existing profile instead of adding one, so the count stays at 1.
        assertEquals(1, store.dao.getAllProfiles().size());
    }
}
