/*
 * Drives the prescription detail screen with Robolectric. Each test saves one prescription through
 * StartTestSupport, taps its row in the main list, and waits for the detail screen to load. It
 * then fires one action and checks the outcome, either in the main list's rows or in PDF bytes
 * loaded with PDFBox. The main activity is kept in a field so assertions can still read its list
 * after the detail screen has finished. Singletons are reset around every test, so no saved record
 * or preference carries over.
 */
package com.pelvanor.prescriptionmaker;

import app.prescription.db.DbTestSupport;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import com.pelvanor.prescriptionmaker.providers.PrescriptionPdfProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J8-J10, J12-J15: edit, copy, delete and the PDF's save, share, view and print, from the Show screen. */
@RunWith(RobolectricTestRunner.class)
public class ShowPrescriptionActionsTest {
    /**
     * Set only by openShow. Tests that check the main list afterwards must call openShow first.
     */
    private MainActivity main;

    /**
     * Runs both before and after each test, so every test starts and ends with fresh singletons.
     */
    @Before
    @After
    public void reset() {
        DbTestSupport.resetSingletons();
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if it is
        // not in the layout.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** One saved prescription, opened from the main list by a tap on its row. */
    private ShowPrescriptionActivity openShow() {
        main = StartTestSupport.startWithProfile("Ann Lee");
        // The save goes through the database thread, so the list is not yet up to date when this
        // returns.
        StartTestSupport.save(main, "Bob Stone", 3, "Take after meals");
        StartTestSupport.awaitList(main);
        // The list first finishes loading, and then the wait holds until exactly one row exists.
        // Tapping child 0 below therefore opens this record.
        DbTestSupport.await(() -> StartTestSupport.rowNames(main).size() == 1);
        ((RecyclerView) main.findViewById(R.id.recyclerView_prescriptions)).getChildAt(0).performClick();
        ShowPrescriptionActivity show = StartTestSupport.next(main, ShowPrescriptionActivity.class);
        // Tests read the detail fields only after view_main becomes visible.
        DbTestSupport.await(() -> show.findViewById(R.id.view_main).getVisibility() == View.VISIBLE);
        return show;
    }

    /** The form opened from Show, once it has loaded the prescription. */
    private static NewPrescriptionActivity loadedForm(ShowPrescriptionActivity show) {
        NewPrescriptionActivity form = StartTestSupport.next(show, NewPrescriptionActivity.class);
        // Waits until the form shows the saved name, so edits made by callers start from the
        // loaded values.
        DbTestSupport.await(() -> text(form, R.id.editText_name).equals("Bob Stone"));
        return form;
    }

    private static int pageCount(byte[] pdf) throws Exception {
        // Try-with-resources closes the document. Bytes that are not a PDF make loadPDF throw,
        // which fails the test.
        try (PDDocument document = Loader.loadPDF(pdf)) {
            return document.getNumberOfPages();
        }
    }

    @Test
    public void editSavesOverTheRecordAndShowShowsTheNewValue() {
        ShowPrescriptionActivity show = openShow();
        shadowOf(show).clickMenuItem(R.id.menu_button_edit);
        NewPrescriptionActivity form = loadedForm(show);
        // Changes only the name, so the list check below can tell an overwrite from a new record.
        StartTestSupport.type(form, R.id.editText_name, "Bob Stein");
        form.findViewById(R.id.button_save).performClick();

        // The detail screen that is still open picks up the edited value.
        DbTestSupport.await(() -> text(show, R.id.textView_patient_name).equals("Bob Stein"));
        assertTrue(form.isFinishing());
        StartTestSupport.awaitList(main);
        // A single row holding the new name means the save replaced the record rather than adding
        // one.
        DbTestSupport.await(() -> StartTestSupport.rowNames(main).equals(Arrays.asList("Bob Stein")));
    }

    @Test
    public void copySavesASecondRecord() {
        ShowPrescriptionActivity show = openShow();
        show.findViewById(R.id.button_create_copy).performClick();
        // Copy closes the detail screen and starts the form in the same click.
        assertTrue(show.isFinishing());
        NewPrescriptionActivity form = loadedForm(show);
        form.findViewById(R.id.button_save).performClick();

        // Saving the unchanged copy is followed by the form starting another activity. That is the
        // cue that the save went through.
        DbTestSupport.await(() -> shadowOf(form).peekNextStartedActivity() != null);
        StartTestSupport.awaitList(main);
        // Two rows with the same name mean the copy became a second record.
        DbTestSupport.await(() -> StartTestSupport.rowNames(main).equals(Arrays.asList("Bob Stone", "Bob Stone")));
    }

    @Test
    public void deleteAsksThenRemovesTheRecordAndClosesShow() {
        ShowPrescriptionActivity show = openShow();
        shadowOf(show).clickMenuItem(R.id.menu_button_delete);
        // The delete item only opens a confirmation dialog; nothing is removed until it is
        // confirmed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the positive button before the assertions below.
        ShadowLooper.idleMainLooper();

        assertTrue(show.isFinishing());
        // The empty view, not just the absence of rows, shows the reloaded list has no records.
        DbTestSupport.await(() -> main.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        assertTrue(StartTestSupport.rowNames(main).isEmpty());
    }

    @Test
    public void saveWritesThePdfToThePickedDocument() throws Exception {
        ShowPrescriptionActivity show = openShow();
        show.findViewById(R.id.button_save_pdf).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(show).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.getAction());
        // The result below is delivered against this request code of 2, so a different code would
        // break the test.
        assertEquals(2, picker.requestCode);

        File document = new File(show.getCacheDir(), "picked.pdf");
        // Answers the picker with a file URI in the cache, which stands for the document the user
        // picked.
        shadowOf(show).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(document)));
        ShadowLooper.idleMainLooper();
        // Exactly one page means the whole PDF was written into the picked file.
        assertEquals(1, pageCount(java.nio.file.Files.readAllBytes(document.toPath())));
    }

    @Test
    public void shareSendsAProviderUriThatOpensAsThePdf() throws Exception {
        ShowPrescriptionActivity show = openShow();
        show.findViewById(R.id.button_share_pdf).performClick();
        Intent sent = shadowOf(show).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared URI must be the provider id computed from the prescription's savedAt.
        assertEquals(PrescriptionPdfProvider.Companion.getProviderId(show.prescription.savedAt), uri);

        // The receiving app reads it off the main thread, as a provider call arrives on a binder thread.
        byte[][] pdf = new byte[1][];
        // The one-element array lets the thread hand the bytes back. An AssertionError thrown in
        // this thread does not reach JUnit, so a failed read only shows up later, when the page
        // count has no bytes to load.
        Thread reader = new Thread(() -> {
            try (InputStream in = show.getContentResolver().openInputStream(uri)) {
                pdf[0] = in.readAllBytes();
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
        reader.start();
        // Waits at most 20 seconds for the read.
        reader.join(20000);
        assertEquals(1, pageCount(pdf[0]));
    }

    @Test
    public void viewStartsTheViewerWithTheProviderUriAndPdfType() {
        ShowPrescriptionActivity show = openShow();
        show.findViewById(R.id.button_show_pdf).performClick();
        Intent view = shadowOf(show).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The viewer gets the same provider URI as a share would.
        assertEquals(PrescriptionPdfProvider.Companion.getProviderId(show.prescription.savedAt), view.getData());
        assertEquals("application/pdf", view.getType());
    }

    @Test
    public void printAdapterLaysOutAndWritesThePages() throws Exception {
        ShowPrescriptionActivity show = openShow();
        show.findViewById(R.id.button_print_pdf).performClick();
        // The assertions read the callback results right after onLayout and onWrite return, so the
        // adapter must report synchronously.
        PrintDocumentAdapter adapter = show.getPrintAdapter();

        PrintDocumentInfo[] info = new PrintDocumentInfo[1];
        PrintAttributes a4 = new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4).build();
        // Old attributes and the cancel signal are passed as null, and only the A4 media size is
        // set.
        adapter.onLayout(null, a4, null, new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo result, boolean changed) {
                info[0] = result;
            }
        }, new Bundle());
        File file = new File(show.getCacheDir(), "print.pdf");
        // Read-write with create, so the adapter can write the pages into a new file.
        ParcelFileDescriptor destination = ParcelFileDescriptor.open(file,
                ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE);
        PageRange[][] written = new PageRange[1][];
        adapter.onWrite(new PageRange[] {PageRange.ALL_PAGES}, destination, null,
                new PrintDocumentAdapter.WriteResultCallback() {
                    @Override
                    public void onWriteFinished(PageRange[] pages) {
                        written[0] = pages;
                    }
                });

        assertEquals(1, info[0].getPageCount());
        // Page ranges are zero-based, so a one-page range ends at 0.
        assertEquals(0, written[0][0].getEnd());
        assertEquals(1, pageCount(java.nio.file.Files.readAllBytes(file.toPath())));

        // A destination that takes no data fails the write, and the callback is told.
        String[] failure = new String[1];
        // A read-only descriptor cannot take the written bytes, so onWriteFailed must receive a
        // message.
        adapter.onWrite(new PageRange[] {PageRange.ALL_PAGES},
                ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), null,
                new PrintDocumentAdapter.WriteResultCallback() {
                    @Override
                    public void onWriteFailed(CharSequence error) {
                        failure[0] = String.valueOf(error);
                    }
                });
        assertNotNull(failure[0]);
    }
}
