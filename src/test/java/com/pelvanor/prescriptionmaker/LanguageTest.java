/*
 * Checks that a language picked on LanguageActivity is written to the current profile's
 * localeCode, and that activities created afterwards format dates in it, even though the device is
 * configured for fr-rFR. A row's date text is compared with java.text.DateFormat output for a
 * fixed moment, first in French and then in English after the switch. The row helpers measure and
 * lay out the RecyclerView by hand so that its children exist before they are read.
 */
package com.pelvanor.prescriptionmaker;

import app.prescription.db.DbTestSupport;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.data.DataStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20: on a French device, English chosen from the main menu is stored and new screens use it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr-rFR")
public class LanguageTest {
    @Before
    @After
    public void reset() {
        DbTestSupport.resetSingletons();
    }

    /**
     * Builds the expected text for the moment the saved prescription is expected to carry. clear()
     * zeroes the seconds and milliseconds, leaving 3 March 2024 10:00 in the default time zone,
     * which is then formatted with a medium date and a short time for the given locale.
     */
    private static String expectedDate(Locale locale) {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(2024, Calendar.MARCH, 3, 10, 0);
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, locale).format(date.getTime());
    }

    /**
     * The list fills asynchronously, so this waits for exactly one row before reading child 0.
     */
    private static String firstRowDate(MainActivity main) {
        DbTestSupport.await(() -> StartTestSupport.rowNames(main).size() == 1);
        RecyclerView list = main.findViewById(R.id.recyclerView_prescriptions);
        return ((TextView) list.getChildAt(0).findViewById(R.id.textView_date)).getText().toString();
    }

    /**
     * Measuring the list at an exact 1080 by 4000 and laying it out makes it bind its rows before
     * getChildAt. The helper is called again after the click, so checked states are read from a
     * fresh layout.
     */
    private static CheckedTextView row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return (CheckedTextView) list.getChildAt(position);
    }

    @Test
    public void chosenLanguageIsStoredAndNewScreensFormatDatesInIt() {
        MainActivity main = StartTestSupport.startWithProfile("Ann Lee");
        StartTestSupport.save(main, "Bob Stone", 3, "");
        assertEquals(expectedDate(Locale.FRANCE), firstRowDate(main));

        shadowOf(main).clickMenuItem(R.id.menu_button_languages);
        LanguageActivity languages = StartTestSupport.next(main, LanguageActivity.class);
        RecyclerView list = languages.findViewById(R.id.recyclerView_languages);
        // Two languages are offered: row 0 starts checked on this French device, and row 1 reads
        // English.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(row(list, 0).isChecked());
        assertEquals("English", row(list, 1).getText().toString());

        row(list, 1).performClick();
        assertTrue(row(list, 1).isChecked());
        assertFalse(row(list, 0).isChecked());
        // The choice is persisted on the current profile, which is read here through
        // DataStore.instance and its dao.
        DataStore store = DataStore.instance;
        assertEquals("en", store.dao.findProfile(store.getCurrentProfileId()).localeCode);

        // Only an activity created after the choice is expected to use English; the existing main
        // is not checked again.
        MainActivity newMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(expectedDate(Locale.ENGLISH), firstRowDate(newMain));
    }
}
