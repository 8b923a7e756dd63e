/*
 * Reads a chosen export file and stores its prescriptions. onActivityResult passes the document
 * Uri to importFile. importFile disables the button and posts the whole read-and-save loop to
 * dbOperations.dbHandler. Three results go back through mainHandler to showResult: the count, a
 * string id for any error (or 0), and the last prescription saved. showResult re-enables the
 * button, shows the outcome and notifies the DbOperations listeners.
 */
package com.pelvanor.prescriptionmaker.ui.managedata;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.pelvanor.prescriptionmaker.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import app.listeners.BaseActivity;
import app.model.Prescription;
import app.prescription.db.DbOperations;
import app.prescription.db.PrescriptionManager;
import app.ui2.ViewClickHandler;
import billing2.PrescriptionReader;

/**
 * Imports a file written by the export screen: the open-document picker (ViewClickHandler kind 8)
 * gives the file, PrescriptionReader reads it on the database thread, and each batch is stored with
 * savePrescriptions.
 */
public final class ImportPrescriptionsActivity extends BaseActivity {
    /** The kind of ViewClickHandler that opens the file picker. */
    public static final int CLICK_KIND = 8;
    /**
     * Only a result carrying this request code is imported.
     */
    public static final int REQUEST_OPEN_FILE = 1;

    public DbOperations dbOperations;
    public Button chooseButton;
    public TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_prescriptions);
        initScreen(true);
        dbOperations = DbOperations.Companion.getInstance(this);
        chooseButton = findViewById(R.id.button_choose_file);
        statusText = findViewById(R.id.text_import_status);
        chooseButton.setOnClickListener(new ViewClickHandler(this, CLICK_KIND));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_OPEN_FILE && resultCode == Activity.RESULT_OK && data != null
                && data.getData() != null) {
            importFile(data.getData());
        }
    }

    /** Reads and stores the file's prescriptions on the database thread, then shows the outcome. */
    public void importFile(Uri uri) {
        // Stays disabled until showResult runs on the main thread, so two imports cannot overlap.
        chooseButton.setEnabled(false);
        statusText.setText(R.string.working);
        dbOperations.dbHandler.post(() -> {
            int imported = 0;
            // 0 means success; any other value is a string resource id that showResult displays as
            // it is.
            int error = 0;
            Prescription last = null;
            // try-with-resources closes the stream both on success and on any exception. A null
            // stream is turned into an IOException so that it takes the import_failed path.
            try (InputStream input = getContentResolver().openInputStream(uri)) {
                if (input == null) {
                    throw new IOException("No stream for " + uri);
                }
                PrescriptionReader reader = new PrescriptionReader(input);
                // The header must be read before any batch. A malformed file can throw
                // InvalidFormatException here or later, and either way it ends in
                // import_invalid_file.
                reader.readHeader();
                PrescriptionManager manager = dbOperations.blockingManager;
                // The loop stops at the first empty batch. A file with a header and no
                // prescriptions therefore imports 0 with no error.
                for (List<Prescription> batch = reader.readPrescriptions(); !batch.isEmpty();
                        batch = reader.readPrescriptions()) {
                    // The manager's monitor is held for the whole save of each batch.
                    synchronized (manager) {
                        manager.getPrescriptionDao().savePrescriptions(batch);
                    }
                    // Batches saved before a later failure stay stored; showResult then shows only
                    // the error message, not this count.
                    imported += batch.size();
                    last = batch.get(batch.size() - 1);
                }
            } catch (PrescriptionReader.InvalidFormatException e) {
                error = R.string.import_invalid_file;
            } catch (IOException e) {
                error = R.string.import_failed;
            }
            final int count = imported;
            final int message = error;
            final Prescription saved = last;
            dbOperations.mainHandler.post(() -> showResult(count, message, saved));
        });
    }

    private void showResult(int count, int error, Prescription last) {
        chooseButton.setEnabled(true);
        if (error != 0) {
            statusText.setText(error);
        } else {
            statusText.setText(getResources().getQuantityString(R.plurals.import_done, count, count));
        }
        // The screens that list prescriptions reload them.
        if (last != null) {
            // Each listener is called once, with the last saved prescription only. This also
            // happens after a partial import that ended in an error.
            for (DbOperations.Listener listener : dbOperations.listeners.items) {
                listener.onPrescriptionSaved(last);
            }
        }
    }
}
