/*
 * Drives the print-out customization screen opened from the main menu. The first test toggles two
 * checkboxes, swaps the layout through the chooser activity's result, picks a line colour by
 * touching the colour wheel, and saves; it then checks what was stored on the profile. It also
 * opens a saved prescription's PDF and counts its red pixels before and after premium is switched
 * on. The second test checks that the preview intent's content URI carries the unsaved
 * customizations in its query and serves a PDF that loads. The helpers read content URIs off the
 * main thread, search view trees, send taps and count pixels.
 */
package com.pelvanor.prescriptionmaker;

import app.prescription.db.DbTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.colorpicker.view.ColorWheelView;
import app.data.DataStore;
import app.databinding.CustomizeBinding;
import app.prefs.Customizations;
import app.prefs.PreferencesManager;
import billing.PlayStorePurchaseManager;

/** J17: customizing the print-out from the main menu: layout, line colour, save, preview. */
@RunWith(RobolectricTestRunner.class)
public class CustomizeActivityTest {
    /**
     * The application context is used for ContentResolver reads of the PDF URIs.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void reset() {
        DbTestSupport.resetSingletons();
    }

    static CustomizeActivity openCustomize(MainActivity main) {
        // The menu item is handed straight to onOptionsItemSelected instead of opening the menu.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_button_customize_prescription));
        return StartTestSupport.next(main, CustomizeActivity.class);
    }

    /** Reads the PDF behind the URI through the ContentResolver, as a viewer app would, off the main thread. */
    static byte[] readPdf(Context context, Uri uri) throws Exception {
        // A fresh single-thread executor runs the read. get waits up to 60 seconds and throws
        // TimeoutException past that, or ExecutionException if the read fails. The finally block
        // shuts the worker down in every case.
        ExecutorService viewer = Executors.newSingleThreadExecutor();
        try {
            return viewer.submit(() -> {
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    return in.readAllBytes();
                }
            }).get(60, TimeUnit.SECONDS);
        } finally {
            viewer.shutdown();
        }
    }

    /**
     * Depth-first search in child order. It returns the first ColorWheelView found, including the
     * view itself, or null if the tree has none.
     */
    private static ColorWheelView findWheel(View view) {
        if (view instanceof ColorWheelView) {
            return (ColorWheelView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ColorWheelView wheel = findWheel(group.getChildAt(i));
                if (wheel != null) {
                    return wheel;
                }
            }
        }
        return null;
    }

    /**
     * Sends a down and an up at the same point 50 ms apart with no meta state, then recycles both
     * events once they have been dispatched.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /**
     * Renders page 0 at 72 DPI, so one pixel maps to one PDF point, and counts the pixels that are
     * strongly red. The loose thresholds let anti-aliased edges of a red line still count. The
     * document is closed by try-with-resources.
     */
    private static int redPixels(byte[] pdf) throws Exception {
        try (PDDocument document = Loader.loadPDF(pdf)) {
            BufferedImage page = new PDFRenderer(document).renderImageWithDPI(0, 72);
            int count = 0;
            for (int y = 0; y < page.getHeight(); y++) {
                for (int x = 0; x < page.getWidth(); x++) {
                    int rgb = page.getRGB(x, y);
                    if (Color.red(rgb) > 200 && Color.green(rgb) < 40 && Color.blue(rgb) < 40) {
                        count++;
                    }
                }
            }
            return count;
        }
    }

    @Test
    public void layoutAndLineColourChosenSavedOnTheProfileAndOnPdfsWithPremium() throws Exception {
        MainActivity main = StartTestSupport.startWithProfile("Asha Rao");
        CustomizeActivity activity = openCustomize(main);
        // Opening the screen records version 2 under "usage.screenCustomizeVersionSeen" in the
        // data store's preferences.
        assertEquals(2, DataStore.instance.preferences.getInt("usage.screenCustomizeVersionSeen", 0));
        CustomizeBinding binding = activity.binding;
        binding.checkBoxIncludeTime.performClick();
        binding.checkBoxIncludeAppLogo.performClick();

        // The layout chooser opens for result 4 and hands back the next layout.
        binding.buttonChangeLayout.performClick();
        // The chooser is not started by Robolectric. It is built from the recorded intent, and its
        // result is fed back with receiveResult. The request code must be 4 for the screen to
        // accept it.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(4, request.requestCode);
        ChangeLayoutActivity chooser = Robolectric.buildActivity(ChangeLayoutActivity.class, request.intent)
                .setup().get();
        // One step to the next layout from the starting one lands on the compact layout, whose
        // title is then shown.
        chooser.findViewById(R.id.button_next_layout).performClick();
        chooser.findViewById(R.id.button_apply_layout).performClick();
        assertTrue(chooser.isFinishing());
        shadowOf(activity).receiveResult(request.intent, shadowOf(chooser).getResultCode(),
                shadowOf(chooser).getResultIntent());
        assertEquals(activity.getString(R.string.default_compact_document_layout_title),
                binding.textViewLayout.getText().toString());

        // The colour picker: a touch at the wheel's right edge picks pure red.
        binding.buttonPickLineColor.performClick();
        // Idling lets the colour dialog be shown and laid out before its views are searched.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorWheelView wheel = findWheel(dialog.getWindow().getDecorView());
        // The wheel must have a real size; at zero width the tap coordinates would fall outside
        // it.
        assertTrue(wheel.getWidth() > 0);
        // width - 1 is the last column still inside the view, and height / 2 is its vertical
        // middle.
        tap(wheel, wheel.getWidth() - 1, wheel.getHeight() / 2f);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Color.RED, binding.lineColorBox.getFillColor());

        binding.buttonSave.performClick();
        // Saving closes the screen. The values it stored are read back from the DAO for the
        // current profile.
        assertTrue(activity.isFinishing());
        Customizations expected = new Customizations(false, true, true, true, Color.RED, "default-compact");
        DataStore store = DataStore.instance;
        assertEquals(expected, store.dao.findProfile(store.getCurrentProfileId()).customizations);

        // A saved prescription's PDF, opened from its screen, has red lines only with premium.
        StartTestSupport.save(main, "Ravi Kumar", 3, "");
        StartTestSupport.awaitList(main);
        // Waiting for exactly one row makes child 0 the prescription just saved.
        DbTestSupport.await(() -> StartTestSupport.rowNames(main).size() == 1);
        RecyclerView list = main.findViewById(R.id.recyclerView_prescriptions);
        list.getChildAt(0).performClick();
        ShowPrescriptionActivity show = StartTestSupport.next(main, ShowPrescriptionActivity.class);
        // The main view turning visible is the sign that the prescription has loaded and showPdf
        // can run.
        DbTestSupport.await(() -> show.findViewById(R.id.view_main).getVisibility() == View.VISIBLE);
        show.showPdf();
        Uri pdf = shadowOf(show).getNextStartedActivity().getData();
        // Before premium, the saved red line colour is not applied, so the page has no red pixels
        // at all.
        assertEquals(0, redPixels(readPdf(context, pdf)));
        PlayStorePurchaseManager.instance.setPremiumForTest(true);
        assertEquals(expected, PreferencesManager.getInstance(context).resolveCustomizations());
        // The same URI read again now yields more than 100 red pixels, so the PDF is produced from
        // the current customizations at read time rather than kept from the first read.
        assertTrue(redPixels(readPdf(context, pdf)) > 100);
    }

    @Test
    public void previewOpensASamplePdfWithTheUnsavedCustomizations() throws Exception {
        MainActivity main = StartTestSupport.startWithProfile("Asha Rao");
        CustomizeActivity activity = openCustomize(main);
        activity.binding.checkBoxIncludeTime.performClick();

        activity.binding.buttonPreview.performClick();
        // The preview starts the viewer intent at once, with the values currently on screen,
        // without saving first.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The viewer is given read permission on the content URI through this flag.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = view.getData();
        assertEquals("content://com.example.prescriptionmaker.provider/prescription_example",
                uri.buildUpon().clearQuery().build().toString());
        assertEquals(activity.getCustomizations(), Customizations.fromUri(uri));
        assertTrue(activity.getCustomizations().includeTime);
        assertEquals("application/pdf", context.getContentResolver().getType(uri));

        byte[] pdf = readPdf(context, uri);
        try (PDDocument document = Loader.loadPDF(pdf)) {
            // Only checks that the bytes parse as a PDF with at least one page.
            assertTrue(document.getNumberOfPages() > 0);
        }
    }
}
