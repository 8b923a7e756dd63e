/*
 * Covers the premium gate in Robolectric. Locked labels on the new-prescription form route to
 * PremiumPurchaseActivity. With no store available, the purchase screen falls back to the
 * activation-code path, refuses a code and opens a contact link. Screen state is read from the
 * activity's view binding after the main looper has idled, so that posted updates have run, and
 * the purchase manager singletons are checked to stay neither activated nor premium.
 */
package com.pelvanor.prescriptionmaker;

import app.prescription.db.DbTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.pelvanor.prescriptionmaker.managers.OtherPurchaseManager;

import app.prefs.UsageTracker;
import billing.PlayStorePurchaseManager;
import databinding.PremiumPurchaseBinding;
import storage.StorageManager;

@RunWith(RobolectricTestRunner.class)
public class PremiumPurchaseActivityTest {

    /**
     * Both annotations make the reset run before and after each test.
     */
    @Before
    @After
    public void resetSingletons() {
        DbTestSupport.resetSingletons();
    }

    @Test
    public void lockedFormLabelsOpenThePremiumScreenAndStayLocked() {
        MainActivity main = StartTestSupport.startWithProfile("Ann Lee");
        main.findViewById(R.id.button_new_prescription).performClick();
        NewPrescriptionActivity form = StartTestSupport.next(main, NewPrescriptionActivity.class);

        // Without premium, the anything-else field is disabled and the date and time overlays are
        // gone. Each locked label must instead start PremiumPurchaseActivity when clicked.
        assertFalse(form.findViewById(R.id.editText_anything_else).isEnabled());
        assertEquals(View.GONE, form.findViewById(R.id.view_over_date).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.view_over_time).getVisibility());
        form.findViewById(R.id.textView_date_time_locked).performClick();
        StartTestSupport.next(form, PremiumPurchaseActivity.class);
        form.findViewById(R.id.textView_anything_else_locked).performClick();
        StartTestSupport.next(form, PremiumPurchaseActivity.class);
    }

    @Test
    public void storeUnavailableAndActivationCodeRefused() {
        MainActivity main = StartTestSupport.startWithProfile("Ann Lee");
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_button_premium));
        {
            PremiumPurchaseActivity activity = StartTestSupport.next(main, PremiumPurchaseActivity.class);
            PremiumPurchaseBinding ba = activity.binding;
            // Lets the store check posted during start finish, so the screen has reached its final
            // state before the assertions.
            ShadowLooper.idleMainLooper();

            // No Play Store: the licence server's check refuses, the activation-code path shows.
            assertEquals(View.VISIBLE, ba.purchaseScrollView.getVisibility());
            assertEquals(View.GONE, ba.progressBar.getVisibility());
            assertEquals(View.GONE, ba.purchasedLayout.getVisibility());
            assertEquals(activity.getString(R.string.premium_store_unavailable), ba.statusText.getText().toString());
            assertEquals(View.VISIBLE, ba.notActivatedText.getVisibility());
            // Opening this screen is expected to leave 2 under usage.screenPremiumVersionSeen in
            // the UsageTracker preferences.
            assertEquals(2, UsageTracker.instance.dataStore.preferences.getInt("usage.screenPremiumVersionSeen", 0));

            ba.codeEdit.setText("ABCD-1234-EFGH");
            ba.activateButton.performClick();
            // The overlay shows as soon as the button is clicked and hides only after the looper
            // runs the answer, so both states are checked on either side of idleMainLooper.
            assertEquals(View.VISIBLE, ba.progressOverlay.getVisibility());
            ShadowLooper.idleMainLooper();

            assertEquals(View.GONE, ba.progressOverlay.getVisibility());
            assertEquals(activity.getString(R.string.premium_code_refused), ba.statusText.getText().toString());
            assertEquals(View.VISIBLE, ba.notActivatedText.getVisibility());
            assertEquals(View.GONE, ba.activatedText.getVisibility());
            assertEquals(View.GONE, ba.purchasedLayout.getVisibility());
            // After the refusal, neither the activation manager nor the Play Store manager reports
            // premium.
            assertFalse(OtherPurchaseManager.instance.isActivated());
            assertFalse(PlayStorePurchaseManager.instance.isPremium());

            // Asking for a code opens the contact link with this install's identity.
            ba.contactButton.performClick();
            Intent contact = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, contact.getAction());
            // The VIEW intent's data must contain the identity value from StorageManager.instance.
            assertTrue(contact.getDataString().contains(StorageManager.instance.getIdentity().value));
        }
    }
}
