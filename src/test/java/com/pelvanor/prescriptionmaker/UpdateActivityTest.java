/*
 * Starts UpdateActivity on its own and checks what it shows before and after a check. Before each
 * check, the newest version code held in the update manager's preferences is set relative to the
 * installed code. Pressing the check button and idling the main looper then runs the check, and
 * the test reads the visibility and text of the binding's views. An equal code must report no
 * update and stamp the time checked; a higher one must switch to the update-available layout.
 */
package com.pelvanor.prescriptionmaker;

import app.prescription.db.DbTestSupport;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.pelvanor.prescriptionmaker.managers.UpdateManager;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.listeners.FormUtils;

/**
 * UpdateActivity started directly: the last check and a check against the newest version that the
 * update setting holds.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {

    /**
     * Runs before and after, so update preferences set in one test do not reach the next.
     */
    @Before
    @After
    public void resetSingletons() {
        DbTestSupport.resetSingletons();
    }

    private static UpdateActivity start() {
        // setup() takes the activity through create, start and resume, so the binding's views are
        // ready.
        return Robolectric.buildActivity(UpdateActivity.class).setup().get();
    }

    /** Sets the newest version the stand-in server answers, as an offset from the installed one. */
    private static void setNewestVersion(UpdateActivity activity, int newerBy) {
        UpdateManager manager = activity.updateManager;
        // commit() writes synchronously, so the check made right after sees the new code.
        manager.preferences.edit()
                .putInt(UpdateManager.KEY_NEWEST_VERSION_CODE, manager.getInstalledVersionCode() + newerBy)
                .commit();
    }

    private static void check(UpdateActivity activity) {
        activity.binding.checkButton.performClick();
        // The click's result is posted, so the looper is idled before the views are read.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void startedDirectly_showsNeverChecked() {
        UpdateActivity activity = start();

        assertEquals(View.VISIBLE, activity.binding.checkLayout.getVisibility());
        // With no check done yet, the last-checked template holds the never-checked text.
        assertEquals(activity.getString(R.string.update_last_checked, activity.getString(R.string.update_never_checked)),
                activity.binding.lastCheckedText.getText().toString());
    }

    @Test
    public void check_newestIsInstalled_reportsNoUpdateAndTheTimeChecked() {
        UpdateActivity activity = start();
        // An offset of 0 makes the newest equal to the installed code; for example, installed 12
        // gives newest 12.
        setNewestVersion(activity, 0);

        check(activity);

        assertEquals(View.VISIBLE, activity.binding.checkLayout.getVisibility());
        assertEquals(View.GONE, activity.binding.updateAvailableLayout.getVisibility());
        assertEquals(activity.getString(R.string.update_none), activity.binding.statusText.getText().toString());
        // Expects the template filled with today's date formatted by FormUtils, so the check must
        // record the current time.
        assertEquals(activity.getString(R.string.update_last_checked,
                        FormUtils.helpers.formatDate(activity, Calendar.getInstance())),
                activity.binding.lastCheckedText.getText().toString());
        // The button is enabled again once the check finishes.
        assertEquals(true, activity.binding.checkButton.isEnabled());
    }

    @Test
    public void check_newerVersion_showsTheUpdate() {
        UpdateActivity activity = start();
        // An offset of 1 puts the newest one above the installed code; for example, installed 12
        // gives newest 13.
        setNewestVersion(activity, 1);

        check(activity);

        assertEquals(View.VISIBLE, activity.binding.updateAvailableLayout.getVisibility());
        assertEquals(View.GONE, activity.binding.checkLayout.getVisibility());
    }
}
