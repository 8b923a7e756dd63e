/*
 * Walks through the profiles screen reached from the main menu. The first profile is listed as
 * active, a profile added through InitActivity becomes active, tapping rows switches the active
 * profile, and deleting the other profile removes its watermark file and its database.
 * MainActivity stays alive throughout, and awaitMainList checks that its list follows each switch
 * once loading ends. rows() lays the RecyclerView out by hand and checks on each row that the
 * delete button is hidden exactly for the active profile; row() reuses it so that a fresh layout
 * exists before a child is taken.
 */
package com.pelvanor.prescriptionmaker;

import app.prescription.db.DbTestSupport;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvanor.prescriptionmaker.ui.ProfilesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.data.DataStore;
import app.watermark.Attachment;
import app.watermark.AttachmentStorage;
import app.watermark.FileAttachment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19: profiles from the main menu: add a second one, switch (the main list follows), delete it. */
@RunWith(RobolectricTestRunner.class)
public class ProfilesTest {
    @Before
    @After
    public void reset() {
        DbTestSupport.resetSingletons();
    }

    /** The rows' names, the active one marked with a star. */
    private static List<String> rows(ProfilesActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView_profiles);
        // An exact 1080 by 4000 measure and layout make the list bind its rows, so that getChildAt
        // returns them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String name = ((TextView) row.findViewById(R.id.textView_profile_name)).getText().toString();
            boolean active = row.findViewById(R.id.textView_profile_active).getVisibility() == View.VISIBLE;
            // The active profile offers no delete button.
            assertEquals(active, row.findViewById(R.id.button_delete_profile).getVisibility() == View.GONE);
            rows.add(active ? name + "*" : name);
        }
        return rows;
    }

    private static View row(ProfilesActivity activity, int position) {
        rows(activity);
        return ((RecyclerView) activity.findViewById(R.id.recyclerView_profiles)).getChildAt(position);
    }

    private static void awaitMainList(MainActivity main, List<String> names) {
        // Requires both a hidden progress view and matching names, so a list that is still
        // loading, or still showing the previous profile's rows, is not accepted.
        DbTestSupport.await(() -> main.findViewById(R.id.view_progress).getVisibility() != View.VISIBLE
                && StartTestSupport.rowNames(main).equals(names));
    }

    @Test
    public void addedProfileIsListedSwitchedToAndDeleted() throws IOException {
        MainActivity main = StartTestSupport.startWithProfile("Ann Lee");
        StartTestSupport.save(main, "Bob Stone", 3, "");
        awaitMainList(main, Collections.singletonList("Bob Stone"));

        shadowOf(main).clickMenuItem(R.id.menu_button_profiles);
        // The profiles screen is built from the intent the menu started, using a controller so the
        // test can pause and resume it around the form.
        ActivityController<ProfilesActivity> controller = Robolectric.buildActivity(ProfilesActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        ProfilesActivity profiles = controller.get();
        assertEquals(Collections.singletonList("Ann Lee*"), rows(profiles));
        // Seen: the main menu's red dot on Profiles goes.
        assertEquals(1, DataStore.instance.preferences.getInt("usage.screenProfilesVersionSeen", 0));

        // The one added action: the profile form for a new profile, which becomes the active one.
        profiles.findViewById(R.id.button_add_profile).performClick();
        // The screen is paused while the form is on top. The new profile shows in its list only
        // after resume(), which is checked below.
        controller.pause();
        InitActivity form = StartTestSupport.next(profiles, InitActivity.class);
        StartTestSupport.type(form, R.id.editText_doctor_name, "Carl Moss");
        form.findViewById(R.id.button_proceed).performClick();
        assertTrue(form.isFinishing());
        controller.resume();
        // Ann stays first, and Carl, added second, is marked as the active profile.
        assertEquals(Arrays.asList("Ann Lee", "Carl Moss*"), rows(profiles));
        // The new profile has no prescriptions, so main switches to it and shows its empty view.
        awaitMainList(main, Collections.emptyList());
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_empty).getVisibility());

        // The new profile's watermark file and prescriptions database go with it.
        DataStore store = DataStore.instance;
        long carlId = store.getCurrentProfileId();
        // A watermark file with index 0 is created and recorded for Carl, so that deleting Carl
        // later has a file to remove.
        File watermark = AttachmentStorage.files.getWatermarkFile(main, 0);
        watermark.getParentFile().mkdirs();
        assertTrue(watermark.createNewFile());
        store.dao.updateWatermarks(carlId, Collections.singletonList(
                new Attachment(new FileAttachment(0), 100f, 50f, 1, 1, 10f, 10f, 128)));
        // Each profile has its own database, named with the profile id appended, and Carl's must
        // already exist.
        File carlDatabase = main.getDatabasePath("prescription_maker_prescriptions_" + carlId);
        assertTrue(carlDatabase.exists());

        // Tapping an inactive row switches to it: Ann's list brings back Bob Stone, and Carl's is
        // empty. Ending on Ann leaves Carl inactive, so his delete button is shown.
        row(profiles, 0).performClick();
        assertEquals(Arrays.asList("Ann Lee*", "Carl Moss"), rows(profiles));
        awaitMainList(main, Collections.singletonList("Bob Stone"));
        row(profiles, 1).performClick();
        assertEquals(Arrays.asList("Ann Lee", "Carl Moss*"), rows(profiles));
        awaitMainList(main, Collections.emptyList());
        row(profiles, 0).performClick();
        awaitMainList(main, Collections.singletonList("Bob Stone"));

        // Delete asks for confirmation; the positive button confirms it, and idling the looper
        // lets the list update.
        row(profiles, 1).findViewById(R.id.button_delete_profile).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("Ann Lee*"), rows(profiles));
        // The watermark file is already gone here, but the database removal has to be awaited
        // because it completes later.
        assertFalse(watermark.exists());
        DbTestSupport.await(() -> !carlDatabase.exists());
    }
}
