/*
 * Lets the user pick a from and to date with two DateControls, or reset both, and then asks the
 * system to create a file for the matching prescriptions. Control flows from chooseFile to
 * onActivityResult to export. export opens the stream, posts the header write to dbHandler and
 * starts DateListLoader. As the loader's StreamListener, onBatchLoaded writes each batch and
 * onStreamEnd closes the writer. The outcome is posted to mainHandler for the views. writer,
 * exportedCount and failed are reset for each export and shared by those callbacks.
 */
package com.pelvanor.prescriptionmaker.ui.managedata;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.pelvanor.prescriptionmaker.R;
import com.pelvanor.prescriptionmaker.customviews.DateControl;

import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.List;

import app.listeners.BaseActivity;
import app.listeners.FormUtils;
import app.model.Prescription;
import app.prescription.db.DateListLoader;
import app.prescription.db.DbOperations;
import app.prescription.db.StreamSearch;
import app.ui2.ViewClickHandler;
import billing2.PrescriptionWriter;
import kotlin.Unit;

/**
 * Exports the prescriptions of a date range, or all of them, into a file the user creates
 * (ACTION_CREATE_DOCUMENT): DateListLoader streams them on the database thread into a
 * PrescriptionWriter.
 */
public final class ExportPrescriptionsActivity extends BaseActivity
        implements StreamSearch.StreamListener<Prescription, Calendar> {
    /** The kind of ViewClickHandler that resets the selection. */
    public static final int CLICK_KIND = 7;
    /**
     * Only a result carrying this request code triggers an export.
     */
    public static final int REQUEST_CREATE_FILE = 1;

    /** The chosen range, from and to (either may be null); null exports everything. */
    public Pair<Calendar, Calendar> selection;

    public DbOperations dbOperations;
    public DateControl fromControl;
    public DateControl toControl;
    public Button exportButton;
    public TextView statusText;
    public PrescriptionWriter writer;
    /** Written on the database thread only. */
    public int exportedCount;
    public boolean failed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export_prescriptions);
        initScreen(true);
        dbOperations = DbOperations.Companion.getInstance(this);
        fromControl = findViewById(R.id.date_from);
        toControl = findViewById(R.id.date_to);
        exportButton = findViewById(R.id.button_export);
        statusText = findViewById(R.id.text_export_status);

        // A change in either control rebuilds the selection from both controls. After any change
        // the selection is therefore non-null, though either end may still be null.
        fromControl.setOnDateChangeListener(this::onRangeChanged);
        toControl.setOnDateChangeListener(this::onRangeChanged);
        findViewById(R.id.button_export_all).setOnClickListener(new ViewClickHandler(this, CLICK_KIND));
        exportButton.setOnClickListener(v -> chooseFile());
        refreshViews();
    }

    private Unit onRangeChanged(Calendar date) {
        selection = Pair.create(fromControl.getDate(), toControl.getDate());
        refreshViews();
        return Unit.INSTANCE;
    }

    /** Shows the selection in the date controls; no selection shows both empty. */
    public void refreshViews() {
        fromControl.setDate(selection == null ? null : selection.first);
        toControl.setDate(selection == null ? null : selection.second);
    }

    private void chooseFile() {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The generic binary type, together with EXTRA_TITLE, only proposes a name; the user may
        // change it in the picker.
        intent.setType("application/octet-stream");
        intent.putExtra(Intent.EXTRA_TITLE, getString(R.string.export_file_name));
        try {
            startActivityForResult(intent, REQUEST_CREATE_FILE);
        } catch (ActivityNotFoundException e) {
            // This runs when no installed app can handle ACTION_CREATE_DOCUMENT.
            FormUtils.showAlert(this, R.string.error, R.string.dialog_message_no_app_to_export, null,
                    android.R.string.ok, null, null, null, null, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a result other than RESULT_OK, so nothing is exported.
        if (requestCode == REQUEST_CREATE_FILE && resultCode == Activity.RESULT_OK && data != null
                && data.getData() != null) {
            export(data.getData());
        }
    }

    /** Streams the controls' range (the to-date included) into the file. */
    public void export(Uri uri) {
        OutputStream output;
        try {
            // openOutputStream can either throw or return null; both cases take the same failure
            // path below.
            output = getContentResolver().openOutputStream(uri);
        } catch (FileNotFoundException e) {
            output = null;
        }
        if (output == null) {
            statusText.setText(R.string.export_failed);
            return;
        }
        Calendar from = fromControl.getDate();
        Calendar to = toControl.getDate();
        // The end of the range moves to the last millisecond of its day. For example, 10 March
        // 00:00:00.000 plus one day is 11 March 00:00:00.000, and minus 1 ms is 10 March
        // 23:59:59.999. A null to-date stays open-ended.
        if (to != null) {
            to.add(Calendar.DAY_OF_MONTH, 1);
            to.add(Calendar.MILLISECOND, -1);
        }
        // The button stays disabled until onStreamEnd posts back, so a second export cannot
        // replace writer and the counters while a stream is running.
        exportButton.setEnabled(false);
        statusText.setText(R.string.working);
        writer = new PrescriptionWriter(output);
        exportedCount = 0;
        failed = false;
        // The header is posted before the loader is created, so it is queued ahead of anything the
        // loader posts to the same handler.
        dbOperations.dbHandler.post(writer::writeHeader);
        new DateListLoader(this, dbOperations, dbOperations.dbHandler).stream(from, to);
    }

    @Override
    public void onBatchLoaded(StreamSearch<Prescription, Calendar> executor, List<? extends Prescription> objects) {
        try {
            writer.writePrescriptions((List<Prescription>) objects);
            // A batch is counted only after it was written without an exception.
            exportedCount += objects.size();
        } catch (Exception e) {
            // The writer passes IO errors through unchecked.
            failed = true;
            // After a write failure the stream is cancelled and the writer closed here, because
            // the remaining batches are not wanted.
            executor.cancelStream();
            onStreamEnd(executor);
        }
    }

    @Override
    public void onStreamEnd(StreamSearch<Prescription, Calendar> executor) {
        try {
            writer.close();
        } catch (Exception e) {
            // The last buffered data did not reach the file.
            failed = true;
        }
        // The values are copied into finals on the database thread, so the main-thread lambda
        // shows the values as they were at the end.
        final int count = exportedCount;
        final boolean exportFailed = failed;
        dbOperations.mainHandler.post(() -> {
            exportButton.setEnabled(true);
            if (exportFailed) {
                statusText.setText(R.string.export_failed);
            } else {
                // The count picks the plural form and also fills the message; for example, 1 uses
                // the "one" form.
                statusText.setText(getResources().getQuantityString(R.plurals.export_done, count, count));
            }
        });
    }
}
