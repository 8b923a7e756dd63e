/*
 * Opens the About screen from the main menu of an app started with a saved profile, then checks
 * the intents its two buttons start. One is a SENDTO mail intent with the "mailto:" scheme and a
 * single recipient passed as an extra. The other is a plain-text SEND intent carrying the app's
 * share message. The shadow records started activities instead of launching them, so each click is
 * followed by reading the next started intent.
 */
package com.pelvanor.prescriptionmaker;

import app.prescription.db.DbTestSupport;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J22: About writes to the developer and shares the app. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    /**
     * Running the reset both before and after keeps singleton state from one test out of the next.
     */
    @Before
    @After
    public void reset() {
        DbTestSupport.resetSingletons();
    }

    @Test
    public void buttonsStartAMailToTheDeveloperAndAShare() {
        MainActivity main = StartTestSupport.startWithProfile("Ann Lee");
        shadowOf(main).clickMenuItem(R.id.menu_button_about);
        AboutActivity about = StartTestSupport.next(main, AboutActivity.class);

        about.findViewById(R.id.button_contact_developer).performClick();
        Intent mail = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        // The recipient travels in EXTRA_EMAIL, not in the data URI, which holds only the scheme.
        assertArrayEquals(new String[]{"contact@mailhost.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        about.findViewById(R.id.button_share_app).performClick();
        Intent share = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(about.getString(R.string.app_share_message), share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
