/*
 * Exercises the watermark screen end to end. It is opened from Customize, and a generated PNG is
 * added through the answered content picker. The image is then dragged with touch events and saved
 * to files/Watermarks. The screen is reopened from the main menu's signature item with premium
 * set, and the test checks that the saved image comes back at its moved position. A second image
 * is added, and Discard on back must leave storage with only the saved one. Image files are
 * written into the cache directory of the Robolectric application context.
 */
package com.pelvanor.prescriptionmaker;

import app.prescription.db.DbTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import billing.PlayStorePurchaseManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.data.DataStore;
import app.prefs.Customizations;
import app.prefs.PreferencesManager;
import app.watermark.Attachment;
import app.watermark.AttachmentStorage;
import com.pelvanor.prescriptionmaker.customviews.WatermarksView;

/** J18: watermark and signature images, from the Customize screen and the main menu's signature item. */
@RunWith(RobolectricTestRunner.class)
public class WatermarksActivityTest {
    /**
     * The application context provides the cache and files directories, where the images and saved
     * watermarks go.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void reset() {
        DbTestSupport.resetSingletons();
    }

    private Uri image(String name, int color) throws Exception {
        // Makes a 200 by 100 bitmap of one colour. PNG is lossless, so the quality of 100 has no
        // effect.
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file URI, as a picker result would carry.
        return Uri.fromFile(file);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same, and metaState is 0. The event is recycled after
        // dispatch, so it must not be kept.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Picks the image as the system picker would answer the add button. */
    private static void addImage(WatermarksActivity activity, Uri uri) {
        activity.binding.buttonAddWatermark.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Delivers the URI as the picker's answer to the intent the add button started.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void imageAddedMovedSavedShownAgainAndUnsavedEditsDiscarded() throws Exception {
        MainActivity main = StartTestSupport.startWithProfile("Asha Rao");
        CustomizeActivity customize = CustomizeActivityTest.openCustomize(main);
        customize.binding.buttonWatermarks.performClick();
        WatermarksActivity activity = StartTestSupport.next(customize, WatermarksActivity.class);
        // The screen's intent data must encode the same customizations that Customize holds.
        assertEquals(customize.getCustomizations(), Customizations.fromUri(activity.getIntent().getData()));
        // Opening the screen records 1 under this preferences key.
        assertEquals(1, DataStore.instance.preferences.getInt("usage.screenSignatureVersionSeen", 0));
        addImage(activity, image("signature.png", Color.BLUE));
        WatermarksView view = activity.binding.watermarksView;
        assertEquals(1, view.getWatermarks().size());
        Attachment added = view.getWatermarks().get(0);

        // Drag it right by 10 view pixels from its centre.
        float scale = view.getWidth() / 595f;
        assertTrue(scale > 0);
        // Centre of the 595 by 842 page in view pixels; at scale 2 this is (595, 842).
        float x = (595 / 2f) * scale;
        float y = (842 / 2f) * scale;
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, x + 10, y);
        touch(view, MotionEvent.ACTION_UP, x + 10, y);
        Attachment moved = view.getWatermarks().get(0);
        // A 10-pixel drag is 10 / scale page units, so at scale 2 x grows by 5, with a tolerance
        // of 0.5.
        assertEquals(added.x + 10 / scale, moved.x, 0.5f);

        activity.binding.buttonSaveWatermarks.performClick();
        assertTrue(activity.isFinishing());
        // Saving writes the first watermark's image as 0.png under files/Watermarks.
        assertTrue(new File(context.getFilesDir(), "Watermarks/0.png").exists());

        // Reopened from the main menu's signature item, the screen shows the saved image where it was
        // left: saved watermarks are a premium feature, so this path runs with premium.
        PlayStorePurchaseManager.get(context).setPremiumForTest(true);
        // Selects the signature menu item directly, without opening the menu.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_button_pdf_signature));
        WatermarksActivity again = StartTestSupport.next(main, WatermarksActivity.class);
        assertEquals(PreferencesManager.getInstance(context).getCustomizations(),
                Customizations.fromUri(again.getIntent().getData()));
        List<Attachment> shown = again.binding.watermarksView.getWatermarks();
        assertEquals(1, shown.size());
        // Position is compared within 0.5 page units of where the drag left it.
        assertEquals(moved.x, shown.get(0).x, 0.5f);
        assertEquals(moved.y, shown.get(0).y, 0.5f);

        // Back after another edit asks; Discard leaves the saved list as it was.
        addImage(again, image("stamp.png", Color.GREEN));
        // The screen's state, restored after the selected new image was removed, keeps the rest.
        SparseArray<Parcelable> state = new SparseArray<>();
        again.binding.watermarksView.saveHierarchyState(state);
        // Deleting the new image's source file before the restore means only the saved image can
        // come back.
        assertTrue(new File(context.getCacheDir(), "stamp.png").delete());
        again.binding.watermarksView.restoreHierarchyState(state);
        assertEquals(1, again.binding.watermarksView.getWatermarks().size());
        again.onBackPressed();
        // Runs posted work so the discard dialog exists before it is looked up.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The negative button is Discard.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(again.isFinishing());
        // Storage still holds only the image saved earlier, not the discarded one.
        assertEquals(1, AttachmentStorage.files.getInstance(context).loadWatermarks().size());
    }
}
