/*
 * Saves three prescriptions through StartTestSupport, checks the row order of the main
 * RecyclerView, and then drives the SearchView to filter by part of a name and to reach the
 * no-match state. Each step waits on StartTestSupport.awaitList or DbTestSupport.await, because
 * the list reloads asynchronously after saves and queries. It also checks that a row click
 * arriving between notifyDataSetChanged and the next layout starts no activity.
 */
package com.pelvanor.prescriptionmaker;

import app.prescription.db.DbTestSupport;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J2: the main list shows the saved prescriptions newest first, and the search narrows it. */
@RunWith(RobolectricTestRunner.class)
public class MainListTest {
    @Before
    @After
    public void reset() {
        DbTestSupport.resetSingletons();
    }

    @Test
    public void listsNewestFirstAndSearchNarrowsOrShowsNoMatch() {
        MainActivity main = StartTestSupport.startWithProfile("Ann Lee");
        // The third argument differs per save (3, 9, 6), and the expected order below follows it
        // descending: Carla 9, Dan 6, Bob 3. The order of saving does not set the order of the
        // rows.
        StartTestSupport.save(main, "Bob Stone", 3, "");
        StartTestSupport.save(main, "Carla Bright", 9, "");
        StartTestSupport.save(main, "Dan Stone", 6, "");
        StartTestSupport.awaitList(main);
        // The wait ends only once three rows are shown, since awaitList alone is not taken as
        // proof that all three saves are listed.
        DbTestSupport.await(() -> StartTestSupport.rowNames(main).size() == 3);
        assertEquals(Arrays.asList("Carla Bright", "Dan Stone", "Bob Stone"), StartTestSupport.rowNames(main));

        // A tap on a row after a change was announced, before the list is laid out again, opens nothing.
        RecyclerView list = main.findViewById(R.id.recyclerView_prescriptions);
        // Clears the earlier starts so the null check below sees only what this click started.
        shadowOf(main).clearNextStartedActivities();
        list.getAdapter().notifyDataSetChanged();
        list.getChildAt(0).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        SearchView search = main.findViewById(R.id.searchView_prescriptions);
        // The match ignores case and works on part of the name: "stone" keeps both Stone rows in
        // their order and drops Carla.
        search.setQuery("stone", true);
        StartTestSupport.awaitList(main);
        assertEquals(Arrays.asList("Dan Stone", "Bob Stone"), StartTestSupport.rowNames(main));

        search.setQuery("nobody", true);
        StartTestSupport.awaitList(main);
        // With no match, the search-specific empty view shows and the list itself is hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_empty_search).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.recyclerView_prescriptions).getVisibility());
    }
}
