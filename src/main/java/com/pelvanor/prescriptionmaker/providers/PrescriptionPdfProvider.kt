/*
 * Serves prescriptions as read-only PDF streams through a content provider under two URI shapes: a
 * stored prescription addressed by numeric id, and an example prescription built from the doctor
 * profile. Queries return a single-row cursor of openable columns, and getType and getStreamTypes
 * report application/pdf for both shapes. openFile gathers the prescription, its customizations
 * and its attachments, then takes a descriptor from the PDF cache or, failing that, renders into a
 * pipe on a background thread. The cancellation-aware overloads delegate to the plain ones, and
 * insert, update and delete change nothing.
 */
package com.pelvanor.prescriptionmaker.providers

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import androidx.annotation.RequiresApi
import app.watermark.Attachment
import app.watermark.AttachmentStorage
import billing.PrescriptionPdfCache
import app.prescription.db.PrescriptionManager
import languages.LanguagesManager
import app.listeners.PdfExporter
import app.listeners.toStringArray
import app.model.Prescription
import app.prefs.Customizations
import app.prefs.PreferencesManager
import app.prescription.PrescriptionUtils
import java.io.IOException
import java.util.LinkedList
import java.util.TreeMap

class PrescriptionPdfProvider : ContentProvider() {

    /**
     * Columns offered to query, with fixed values. The TreeMap keeps keys sorted by column name,
     * which sets the column order when no projection is given. SIZE is stored as null, so clients
     * get no length.
     */
    val queryValues: TreeMap<String, Any?> = TreeMap()

    init {
        queryValues.put(OpenableColumns.DISPLAY_NAME, "Prescription")
        queryValues.put(OpenableColumns.SIZE, null)
    }

    /**
     * "#" matches only a numeric segment, so prescription/17 yields CODE_SINGLE_PRESCRIPTION while
     * prescription/abc yields NO_MATCH.
     */
    val uriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
        addURI(AUTHORITY, "prescription/#", CODE_SINGLE_PRESCRIPTION)
        addURI(AUTHORITY, "prescription_example", CODE_EXAMPLE_PRESCRIPTION)
    }

    // Writes the generated PDF into a pipe and hands out its read end.
    fun createPdfDescriptor(
        context: Context,
        prescription: Prescription,
        customizations: Customizations,
        attachments: List<Attachment>
    ): ParcelFileDescriptor? {
        // A failure in createPipe returns null. A failure during rendering is never reported to
        // the caller; it only shows up as a shortened stream.
        return try {
            val pipe = ParcelFileDescriptor.createPipe()
            val source = pipe[0]
            val sink = pipe[1]
            // The `use` block below closes this stream, and that also closes the write end of the
            // pipe.
            val output = ParcelFileDescriptor.AutoCloseOutputStream(sink)
            // The PDF is written on its own thread while the reader drains the pipe, since a PDF
            // larger than the pipe's buffer blocks until it is read; closing the write end lets
            // the reader see end of stream.
            Thread {
                try {
                    output.use {
                        PdfExporter.Renderer.exportPdf(
                            context,
                            prescription,
                            customizations,
                            attachments,
                            it
                        )
                    }
                } catch (e: IOException) {
                    // The reader sees the stream end where writing stopped.
                }
            }.start()
            // The read end is returned at once, before rendering has finished.
            source
        } catch (e: IOException) {
            null
        }
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        // Selection, selection arguments and sort order are ignored. Unknown projection columns
        // are dropped and the projection order is kept: ["_size", "title"] gives a cursor with one
        // column, SIZE, holding null. A null projection gives every column in sorted order.
        return when (uriMatcher.match(uri)) {
            CODE_SINGLE_PRESCRIPTION, CODE_EXAMPLE_PRESCRIPTION -> {
                val keys = LinkedList<String>()
                val values = LinkedList<Any?>()
                val columns = projection ?: queryValues.keys.toTypedArray()
                val i = columns.iterator()
                while (i.hasNext()) {
                    val col = i.next()
                    if (queryValues.containsKey(col)) {
                        keys.add(col)
                        values.add(queryValues[col])
                    }
                }
                // The cursor always holds exactly one row, even when every requested column was
                // dropped.
                val cursor = MatrixCursor(keys.toStringArray())
                cursor.addRow(values.toTypedArray())
                cursor
            }
            else -> MatrixCursor(arrayOf<String>())
        }
    }

    override fun getType(uri: Uri): String? {
        return when (uriMatcher.match(uri)) {
            CODE_EXAMPLE_PRESCRIPTION, CODE_SINGLE_PRESCRIPTION ->
                "application/pdf"
            else -> null
        }
    }

    override fun getStreamTypes(uri: Uri, mimeTypeFilter: String): Array<String>? {
        return when (uriMatcher.match(uri)) {
            CODE_EXAMPLE_PRESCRIPTION, CODE_SINGLE_PRESCRIPTION -> {
                val mimeTypes = arrayOf(
                    "application/pdf"
                )
                val filterParts = mimeTypeFilter.split('/')
                val filterType = filterParts[0]
                val filterSubtype = filterParts[1]
                val supportedTypes = LinkedList<String>()
                for (i in mimeTypes.indices) {
                    val mimeType = mimeTypes[i]
                    val mimeTypeParts = mimeType.split('/')
                    val type = mimeTypeParts[0]
                    val subtype = mimeTypeParts[1]
                    if ((filterType == "*" || filterType == type) && (filterSubtype == "*" ||
                                filterSubtype == subtype)
                    ) {
                        supportedTypes.add(mimeType)
                    }
                }
                // Returns null rather than an empty array when no type passes the filter.
                if (supportedTypes.size > 0) {
                    supportedTypes.toTypedArray()
                } else {
                    null
                }
            }
            else -> {
                null
            }
        }
    }

    /**
     * The provider is read-only: delete and update report zero rows and insert returns null.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        return 0
    }

    /**
     * No setup happens here. Every manager is fetched in openFile on each request.
     */
    override fun onCreate(): Boolean {
        return true
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        return when {
            // Only the exact mode "r" is served; "w", "rw" or "rwt" get null.
            mode != "r" -> {
                null
            }
            else -> {
                val code = uriMatcher.match(uri)
                when (code) {
                    CODE_SINGLE_PRESCRIPTION, CODE_EXAMPLE_PRESCRIPTION -> try {
                        // The provider's context is wrapped by LanguagesManager.localized, and the
                        // wrapped context is used for every manager and for rendering. The `!!`
                        // throws if the provider has no context yet.
                        val context = LanguagesManager.localized(this.context!!)
                        val example = code == CODE_EXAMPLE_PRESCRIPTION
                        val prescriptionManager = PrescriptionManager.getInstance(context)
                        val preferencesManager = PreferencesManager.getInstance(context)
                        val attachmentStorage = AttachmentStorage.getInstance(context)
                        val pdfCache = PrescriptionPdfCache.getInstance(context)
                        val prescription = if (example) {
                            PrescriptionUtils.buildPrescription(
                                preferencesManager.doctorProfile()
                            )
                        } else {
                            // parseId reads the last path segment. A digit string too long for a
                            // Long, such as 30 digits, still passes "#" but throws
                            // NumberFormatException, which the catch below turns into null.
                            val id = ContentUris.parseId(uri)
                            // Locks the shared manager instance so this DAO lookup cannot run
                            // alongside other code that locks the same instance.
                            synchronized(prescriptionManager) {
                                prescriptionManager.prescriptionDao()[id]
                            }
                        }
                        val customizations = if (example) {
                            // Example customizations are read from the request URI itself, while
                            // stored prescriptions use the customizations resolved from
                            // preferences.
                            Customizations.fromUri(uri)
                        } else {
                            preferencesManager.resolveCustomizations()
                        }
                        val attachments = if (example) {
                            attachmentStorage.exampleAttachments()
                        } else {
                            attachmentStorage.attachments()
                        }
                        // Falls back to generating the PDF here when the cache provides no descriptor
                        pdfCache.createDescriptor(
                            context,
                            prescription,
                            customizations,
                            attachments
                        ) ?: createPdfDescriptor(
                            context,
                            prescription,
                            customizations,
                            attachments
                        )
                    } catch (ex: NumberFormatException) {
                        null
                    } catch (ex: UnsupportedOperationException) {
                        null
                    }
                    else -> {
                        null
                    }
                }
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun query(
        uri: Uri,
        projection: Array<String>?,
        queryArgs: Bundle?,
        cancellationSignal: CancellationSignal?
    ): Cursor? {
        // Maps the SQL-style bundle keys onto the five-argument query. A null bundle passes nulls
        // throughout, and the cancellation signal is ignored.
        return query(
            uri,
            projection,
            queryArgs?.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
            queryArgs?.getStringArray(
                ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS
            ),
            queryArgs?.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER)
        )
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?,
        cancellationSignal: CancellationSignal?
    ): Cursor? {
        // The cancellation signal is dropped and the query runs to completion.
        return query(uri, projection, selection, selectionArgs, sortOrder)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun openFile(uri: Uri, mode: String, signal: CancellationSignal?): ParcelFileDescriptor? {
        // The signal is not passed on, so opening a file cannot be cancelled once rendering has
        // started.
        return openFile(uri, mode)
    }

    companion object {
        const val AUTHORITY = "com.example.prescriptionmaker.provider"

        /** The content URI under which a stored prescription's PDF is served. */
        fun getProviderId(id: Long): Uri = Uri.parse("content://$AUTHORITY/prescription/$id")

        /**
         * These values must differ from each other and from UriMatcher.NO_MATCH, since `when` uses
         * them to tell the two URI shapes apart.
         */
        const val CODE_SINGLE_PRESCRIPTION = 2
        const val CODE_EXAMPLE_PRESCRIPTION = 3
    }
}
