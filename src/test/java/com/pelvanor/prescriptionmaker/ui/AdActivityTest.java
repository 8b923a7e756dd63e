/*
 * Starts AdActivity directly and checks the ad it shows, and that only the close button ends it.
 * The first child of the fullscreen frame must carry the placeholder ad text. A full back key
 * press must leave the activity open. A click on the close button must finish it.
 */
package com.pelvanor.prescriptionmaker.ui;

import app.prescription.db.DbTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelvanor.prescriptionmaker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {

    @Before
    @After
    public void resetSingletons() {
        DbTestSupport.resetSingletons();
    }

    @Test
    public void startedDirectly_showsTheAdAndBackDoesNotLeaveWhileUnpaid() {
        // setup() runs the lifecycle to resume, so the ad view has been added to the frame.
        AdActivity activity = Robolectric.buildActivity(AdActivity.class).setup().get();

        FrameLayout frame = activity.findViewById(R.id.frameLayout_fullscreen);
        // The ad is expected to be the frame's first child and a TextView; anything else fails the
        // cast.
        TextView ad = (TextView) frame.getChildAt(0);
        assertEquals(activity.getString(R.string.ad_placeholder), ad.getText().toString());
        assertFalse(activity.isFinishing());

        // Both the down and the up event are sent, as a real key press would be, so back handling
        // on either one is covered.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.button_close).performClick();
        // The close button is the way out that finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
