/*
 * Checks that saved display customizations take effect only once premium is on. Without premium
 * the manager resolves to its own customizations object. With premium, the saved values are read
 * back from storage once the cached profile is dropped, and the doctor profile can still be read.
 */
package app.prefs;

import app.prescription.db.DbTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.model.DoctorProfile;
import billing.PlayStorePurchaseManager;

@RunWith(RobolectricTestRunner.class)
public class PreferencesManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before and after each test so no singleton built here carries over into another test.
     */
    @Before
    @After
    public void resetSingletons() {
        DbTestSupport.resetSingletons();
    }

    @Test
    public void savedCustomizationsApplyOnlyWithPremium() {
        PreferencesManager preferences = PreferencesManager.Companion.getInstance(context);
        preferences.saveDoctorProfile(new DoctorProfile("Ann Lee", "MBBS", "Main Street 1", "R-77", "555-0100", "", ""));
        Customizations saved = new Customizations(false, false, true, false, Color.RED, "compact");
        preferences.dataStore.setCustomizations(saved);

        // Without premium the saved object is ignored: the resolved value is the manager's own
        // instance, with layout "default" rather than the saved "compact".
        assertSame(preferences.customizations, preferences.resolveCustomizations());
        assertEquals(true, preferences.resolveCustomizations().includeAppLogo);
        assertEquals("default", preferences.resolveCustomizations().layoutCode);

        PlayStorePurchaseManager.instance.setPremiumForTest(true);
        // read back from the profiles database, not from the cache
        preferences.dataStore.cachedProfile = null;
        assertEquals(saved, preferences.resolveCustomizations());
        assertEquals("Ann Lee", preferences.getDoctorProfile().name);
    }
}
