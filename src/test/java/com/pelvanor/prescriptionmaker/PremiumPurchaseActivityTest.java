package com.pelvanor.prescriptionmaker;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import com.pelvanor.prescriptionmaker.managers.OtherPurchaseManager;

import app.data.DataStore;
import app.prefs.PreferencesManager;
import app.prefs.UsageTracker;
import billing.PlayStorePurchaseManager;
import databinding.PremiumPurchaseBinding;
import storage.StorageManager;

@RunWith(RobolectricTestRunner.class)
public class PremiumPurchaseActivityTest {

    @Before
    @After
    public void resetSingletons() {
        PlayStorePurchaseManager.instance = null;
        OtherPurchaseManager.instance = null;
        StorageManager.instance = null;
        DataStore.instance = null;
        UsageTracker.instance = null;
        PreferencesManager.instance = null;
    }

    @Test
    public void storeUnavailableAndActivationCodeRefused() {
        try (ActivityController<PremiumPurchaseActivity> controller =
                Robolectric.buildActivity(PremiumPurchaseActivity.class).setup()) {
            PremiumPurchaseActivity activity = controller.get();
            PremiumPurchaseBinding ba = activity.binding;
            ShadowLooper.idleMainLooper();

            // No Play Store: the licence server's check refuses, the activation-code path shows.
            assertEquals(View.VISIBLE, ba.purchaseScrollView.getVisibility());
            assertEquals(View.GONE, ba.progressBar.getVisibility());
            assertEquals(View.GONE, ba.purchasedLayout.getVisibility());
            assertEquals(activity.getString(R.string.premium_store_unavailable), ba.statusText.getText().toString());
            assertEquals(View.VISIBLE, ba.notActivatedText.getVisibility());
            assertEquals(2, UsageTracker.instance.dataStore.preferences.getInt("usage.screenPremiumVersionSeen", 0));

            ba.codeEdit.setText("ABCD-1234-EFGH");
            ba.activateButton.performClick();
            assertEquals(View.VISIBLE, ba.progressOverlay.getVisibility());
            ShadowLooper.idleMainLooper();

            assertEquals(View.GONE, ba.progressOverlay.getVisibility());
            assertEquals(activity.getString(R.string.premium_code_refused), ba.statusText.getText().toString());
            assertEquals(View.VISIBLE, ba.notActivatedText.getVisibility());
            assertEquals(View.GONE, ba.activatedText.getVisibility());
            assertEquals(View.GONE, ba.purchasedLayout.getVisibility());
            assertFalse(OtherPurchaseManager.instance.isActivated());
            assertFalse(PlayStorePurchaseManager.instance.isPremium());

            // Asking for a code opens the contact link with this install's identity.
            ba.contactButton.performClick();
            Intent contact = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, contact.getAction());
            assertTrue(contact.getDataString().contains(StorageManager.instance.getIdentity().value));
        }
    }
}
