/*
 * Checks the red-dot notices on the main menu before and after the first prescription is saved.
 * menuOf builds a fresh MenuBuilder through MainActivity.onCreateOptionsMenu on each call, so each
 * check reflects the state at that moment. An item carries a dot when its title is a Spanned
 * holding an ImageSpan; the more-options icon carries one when the red-dot layer of its
 * LayerDrawable is not a BlankDrawable.
 */
package com.pelvanor.prescriptionmaker;

import app.prescription.db.DbTestSupport;
import android.graphics.drawable.LayerDrawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.Menu;

import androidx.appcompat.view.menu.MenuBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.listeners.BlankDrawable;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3: the red dots appear on the menu once the user has saved a prescription. */
@RunWith(RobolectricTestRunner.class)
public class MenuNoticeTest {
    @Before
    @After
    public void reset() {
        DbTestSupport.resetSingletons();
    }

    private static Menu menuOf(MainActivity main) {
        Menu menu = new MenuBuilder(main);
        main.onCreateOptionsMenu(menu);
        return menu;
    }

    private static boolean hasDot(Menu menu, int id) {
        CharSequence title = menu.findItem(id).getTitle();
        // A plain String title is not Spanned, so it counts as having no dot.
        return title instanceof Spanned && ((Spanned) title).getSpans(0, title.length(), ImageSpan.class).length > 0;
    }

    private static boolean moreOptionsDot(Menu menu) {
        LayerDrawable icon = (LayerDrawable) menu.findItem(R.id.menu_button_more_options).getIcon();
        // The layer with id drawable_red_dot is looked up in both states; only its drawable
        // changes, and a BlankDrawable there means there is no dot.
        return !(icon.findDrawableByLayerId(R.id.drawable_red_dot) instanceof BlankDrawable);
    }

    @Test
    public void dotsAppearOnceAPrescriptionExists() {
        MainActivity main = StartTestSupport.startWithProfile("Ann Lee");
        Menu before = menuOf(main);
        assertFalse(hasDot(before, R.id.menu_button_premium));
        assertFalse(moreOptionsDot(before));

        main.findViewById(R.id.button_new_prescription).performClick();
        NewPrescriptionActivity form = StartTestSupport.next(main, NewPrescriptionActivity.class);
        StartTestSupport.type(form, R.id.editText_name, "Eve Moss");
        form.findViewById(R.id.button_save).performClick();
        // Saving ends by starting the next activity, so waiting for that start ensures the save
        // has completed before the menu is rebuilt.
        DbTestSupport.await(() -> shadowOf(form).peekNextStartedActivity() != null);

        Menu after = menuOf(main);
        assertTrue(hasDot(after, R.id.menu_button_premium));
        assertTrue(hasDot(after, R.id.menu_button_customize_prescription));
        assertTrue(moreOptionsDot(after));
    }
}
