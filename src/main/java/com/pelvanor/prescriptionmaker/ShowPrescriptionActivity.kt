/*
 * Shows one saved prescription, chosen by the id passed in the launching intent, and offers copy,
 * edit, delete, print, save, share and view actions on it. The prescription is fetched
 * asynchronously, and whenLoaded queues every step that needs it until the fetch returns.
 * setLoading hides the content and the options menu while that work runs. A database listener
 * rebinds the screen when the same prescription is updated elsewhere. Printing goes through a
 * PrintDocumentAdapter that builds a PdfJob for the page size the printer asks for, and saving
 * writes a PDF to a location the user picks.
 */
package com.pelvanor.prescriptionmaker

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import app.listeners.BaseActivity
import app.listeners.FormUtils
import app.listeners.SaveOrSharePdfClickListener
import app.listeners.PdfExporter
import app.listeners.ShowPrescriptionClickListener
import app.model.PatientData
import app.model.Prescription
import app.prescription.db.DbOperations
import app.prefs.PreferencesManager
import app.ui2.DialogClickHandler
import com.pelvanor.prescriptionmaker.providers.PrescriptionPdfProvider
import databinding.ActivityShowPrescriptionBinding
import app.utils.ContextExtensions
import java.io.FileNotFoundException
import java.io.IOException
import java.io.OutputStream
import java.util.Calendar
import java.util.LinkedList
import pdf.PdfJob
import layout.document.DocumentLayout
import app.watermark.AttachmentStorage

class ShowPrescriptionActivity : BaseActivity() {
    companion object {
        /**
         * Passes the id under the "PrescriptionId" key, which onCreate reads back with a default
         * of -1 and rejects if negative.
         */
        fun start(context: Context, prescriptionId: Long) {
            context.startActivity(Intent(context, ShowPrescriptionActivity::class.java).also {
                it.putExtra("PrescriptionId", prescriptionId)
            })
        }
        
        /**
         * Fills the header and patient fields; each field has a label view and a value view that
         * are shown or hidden together, so an empty field leaves no stray label. Notes are read
         * from activity.prescription rather than from patientData, so that property must be
         * initialized before this is called; both callers (whenLoaded and the update listener)
         * guarantee it.
         */
        fun bindPrescription(
            activity: ShowPrescriptionActivity,
            date: Calendar,
            patientData: PatientData
        ) = with (activity.binding) {
            textViewDate.text = FormUtils.formatDateTime(activity, date)
            val nameViews = arrayOf(viewLabelPatientName, textViewPatientName)
            val dobViews = arrayOf(viewLabelDob, textViewDob)
            val ageViews = arrayOf(viewLabelAge, textViewAge)
            val genderViews = arrayOf(viewLabelGender, textViewGender)
            val addressViews = arrayOf(viewLabelAddress, textViewAddress)
            val mobileNoViews = arrayOf(viewLabelMobileNo, textViewMobileNo)
            val heightViews = arrayOf(viewLabelHeight, textViewHeight)
            val weightViews = arrayOf(viewLabelWeight, textViewWeight)
            val diagnosisViews = arrayOf(viewLabelDiagnosis, textViewDiagnosis)
            val notesViews = arrayOf(viewLabelNotes, textViewNotes)
            
            // Empty strings and null values both mean "not entered": isNotEmpty and comparison
            // with "" give the same result here.
            if (patientData.name != "") {
                textViewPatientName.text = patientData.name
                activity.setViewsVisibility(nameViews, View.VISIBLE)
            } else {
                activity.setViewsVisibility(nameViews, View.GONE)
            }
            val dob = patientData.dateOfBirth
            if (dob != null) {
                textViewDob.text = FormUtils.formatDate(activity, dob)
                activity.setViewsVisibility(dobViews, View.VISIBLE)
            } else {
                activity.setViewsVisibility(dobViews, View.GONE)
            }
            if (patientData.age.isNotEmpty()) {
                textViewAge.text = patientData.age
                activity.setViewsVisibility(ageViews, View.VISIBLE)
            } else {
                activity.setViewsVisibility(ageViews, View.GONE)
            }
            val gender = patientData.gender
            if (gender != null) {
                textViewGender.text = gender.getLabel(activity)
                activity.setViewsVisibility(genderViews, View.VISIBLE)
            } else {
                activity.setViewsVisibility(genderViews, View.GONE)
            }
            if (patientData.address != "") {
                textViewAddress.text = patientData.address
                activity.setViewsVisibility(addressViews, View.VISIBLE)
            } else {
                activity.setViewsVisibility(addressViews, View.GONE)
            }
            if (patientData.mobileNo != "") {
                textViewMobileNo.text = patientData.mobileNo
                activity.setViewsVisibility(mobileNoViews, View.VISIBLE)
            } else {
                activity.setViewsVisibility(mobileNoViews, View.GONE)
            }
            val height = patientData.height
            if (height != null) {
                textViewHeight.text = height.format(activity)
                activity.setViewsVisibility(heightViews, View.VISIBLE)
            } else {
                activity.setViewsVisibility(heightViews, View.GONE)
            }
            val weight = patientData.weight
            if (weight != null) {
                textViewWeight.text = weight.format(activity)
                activity.setViewsVisibility(weightViews, View.VISIBLE)
            } else {
                activity.setViewsVisibility(weightViews, View.GONE)
            }
            if (patientData.diagnosis != "") {
                textViewDiagnosis.text = patientData.diagnosis
                activity.setViewsVisibility(diagnosisViews, View.VISIBLE)
            } else {
                activity.setViewsVisibility(diagnosisViews, View.GONE)
            }
            // The update listener passes the new prescription's own patientData, and it has
            // already stored that prescription on the activity, so notes and patient fields stay
            // consistent.
            val prescription = activity.prescription
            if (prescription.notes.isNotEmpty()) {
                textViewNotes.text = prescription.notes
                activity.setViewsVisibility(notesViews, View.VISIBLE)
            } else {
                activity.setViewsVisibility(notesViews, View.GONE)
            }
        }
    }
    
    lateinit var binding: ActivityShowPrescriptionBinding
    lateinit var prescription: Prescription
    /**
     * -1 marks "no id"; onCreate replaces it with the intent extra or throws.
     */
    var prescriptionId: Long = -1L
    lateinit var dbManager: DbOperations
    lateinit var preferencesManager: PreferencesManager
    lateinit var watermarksManager: AttachmentStorage
    /**
     * Actions waiting for the prescription; they run in the order added once the fetch returns,
     * then the list is cleared.
     */
    val pendingActions = LinkedList<() -> Unit>()
    /**
     * Set while a fetch is in flight, so that further whenLoaded calls only queue their action
     * instead of starting another fetch.
     */
    var isPrescriptionLoading = false
    /**
     * Read by onCreateOptionsMenu; while true no menu items are inflated, so actions that need the
     * prescription can't be chosen during loading.
     */
    var isMenuHidden = false
    /**
     * Registered in onCreate and removed in onDestroy; only updates are acted on, and the other
     * events are ignored.
     */
    val dataChangeListener = object : DbOperations.Listener {
        override fun onPrescriptionSaved(prescription: Prescription) {
        }
        
        override fun onPrescriptionUpdated(prescription: Prescription) {
            // savedAt is compared with the id this screen was opened with, so updates to other
            // prescriptions are ignored.
            if (prescription.savedAt == prescriptionId) {
                this@ShowPrescriptionActivity.prescription = prescription
                bindPrescription(this@ShowPrescriptionActivity, prescription.date, prescription.patientData)
            }
        }
        
        override fun onPrescriptionDeleted(prescription: Prescription) {
        }
        
        override fun onDatabaseOpened() {
        }
        
        override fun onDatabaseClosed() {
        }
    }
    
    /**
     * Handles the result of a document-creation request with request code 2: the returned URI is
     * opened for writing and the PDF is rendered into it. Any other code, a cancelled result, or a
     * missing URI does nothing.
     */
    @SuppressLint("Recycle")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2 && data != null) {
                val uri = data.data
                if (uri != null) {
                    // A FileNotFoundException from the resolver becomes null, which leads to the
                    // error alert below instead of a crash.
                    val stream: OutputStream? = try {
                        contentResolver.openOutputStream(uri)
                    } catch (e: FileNotFoundException) {
                        null
                    }
                    if (stream != null) {
                        setLoading(true)
                        // Rendering needs the prescription, so it is deferred until loading is
                        // done; the loading overlay stays up until export succeeds or fails.
                        whenLoaded {
                            val customizations = preferencesManager.resolveCustomizations()
                            val watermarks = watermarksManager.getWatermarks()
                            try {
                                PdfExporter.Renderer.exportPdf(
                                    this@ShowPrescriptionActivity,
                                    prescription, customizations, watermarks, stream
                                )
                                // The stream is closed before the success alert, so a failure
                                // while flushing on close also ends in the error branch.
                                stream.close()
                                FormUtils.showAlert(
                                    this@ShowPrescriptionActivity,
                                    R.string.prescription_saved,
                                    R.string.prescription_saved_successfully,
                                    null,
                                    android.R.string.ok
                                )
                            } catch (e: IOException) {
                                // The stream is closed again on failure; an exception from that
                                // close is swallowed so that the error alert is still shown.
                                try {
                                    stream.close()
                                } catch (e: IOException) {
                                }
                                FormUtils.showAlert(
                                    this@ShowPrescriptionActivity,
                                    R.string.error,
                                    R.string.prescription_save_failed_message,
                                    null,
                                    android.R.string.ok
                                )
                            }
                            setLoading(false)
                        }
                    } else {
                        FormUtils.showAlert(
                            this,
                            R.string.error,
                            R.string.prescription_save_failed_message,
                            null,
                            android.R.string.ok
                        )
                    }
                }
            }
        }
    }
    
    /**
     * Order matters: the managers must be assigned before whenLoaded runs, because it uses
     * dbManager to fetch and the actions use the preferences and watermark stores.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHomeUpEnabled(true)
        binding = ActivityShowPrescriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        preferencesManager = PreferencesManager.getInstance(this)
        watermarksManager = AttachmentStorage.getInstance(this)
        dbManager = DbOperations.getInstance(this)
        
        prescriptionId = intent.getLongExtra("PrescriptionId", -1L)
        if (prescriptionId < 0) {
            throw IllegalArgumentException("Invalid id")
        }
        
        // The listener is added before the fetch, so an update that arrives while loading rebinds
        // once the prescription is set.
        dbManager.listeners.add(dataChangeListener)
        setLoading(true)
        // The buttons get their click listeners only after loading, so none can act on an
        // uninitialized prescription.
        whenLoaded {
            bindPrescription(this@ShowPrescriptionActivity, prescription.date, prescription.patientData)
            binding.buttonCreateCopy.setOnClickListener(ShowPrescriptionClickListener(this, 0))
            binding.buttonPrintPdf.setOnClickListener(ShowPrescriptionClickListener(this, 1))
            binding.buttonSavePdf.setOnClickListener(SaveOrSharePdfClickListener(this, 1))
            binding.buttonSharePdf.setOnClickListener(SaveOrSharePdfClickListener(this, 0))
            binding.buttonShowPdf.setOnClickListener(ShowPrescriptionClickListener(this, 2))
            setLoading(false)
        }
    }
    
    fun setViewsVisibility(views: Array<out View>, visibility: Int) {
        for (view in views) {
            view.visibility = visibility
        }
    }
    
    /**
     * Toggles between the progress view and the main content, and rebuilds the options menu so
     * that its hidden state follows isMenuHidden.
     */
    fun setLoading(loading: Boolean) {
        isMenuHidden = loading
        binding.viewMain.visibility = if (loading) View.GONE else View.VISIBLE
        binding.viewProgress.visibility = if (loading) View.VISIBLE else View.GONE
        invalidateOptionsMenu()
    }
    
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Returning true even when nothing is inflated keeps the menu slot, so
        // invalidateOptionsMenu after loading can fill it.
        if (menu != null && !isMenuHidden) {
            menuInflater.inflate(R.menu.menu_show_prescription, menu)
        }
        return true
    }
    
    override fun onDestroy() {
        super.onDestroy()
        dbManager.listeners.remove(dataChangeListener)
    }
    
    /**
     * Handled items return true through also; unknown items leave the lambda with a non-local
     * return of the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        true.also {
            when (item.itemId) {
                R.id.menu_button_create_copy -> createCopy()
                R.id.menu_button_print_pdf -> printPdf()
                R.id.menu_button_save_pdf -> saveAsPdf()
                R.id.menu_button_share_pdf -> sharePdf()
                R.id.menu_button_show_pdf -> showPdf()
                R.id.menu_button_edit -> {
                    // Editing reopens the prescription with edit mode true, so the editor updates
                    // it; this screen stays open and refreshes through dataChangeListener.
                    val prescriptionId = prescription.savedAt
                    startActivity(Intent(this, NewPrescriptionActivity::class.java).also {
                        it.putExtra("com.example.prescriptionmaker.New.PrescriptionId", prescriptionId)
                        it.putExtra("com.example.prescriptionmaker.New.IsEditMode", true)
                    })
                }
                // Deletion is only asked for here; the positive button is handled by a
                // DialogClickHandler created with code 5.
                R.id.menu_button_delete -> {
                    FormUtils.showAlert(
                        this,
                        R.string.delete_prescription_question,
                        R.string.delete_prescription_message_question,
                        null,
                        R.string.yes,
                        R.string.no,
                        positiveListener = DialogClickHandler(this, 5)
                    )
                }
                else -> return super.onOptionsItemSelected(item)
            }
        }
    
    /**
     * Same extras as editing but with edit mode false; this screen is finished after starting the
     * editor.
     */
    fun createCopy() {
        val prescriptionId = prescription.savedAt
        startActivity(Intent(this, NewPrescriptionActivity::class.java).also {
            it.putExtra("com.example.prescriptionmaker.New.PrescriptionId", prescriptionId)
            it.putExtra("com.example.prescriptionmaker.New.IsEditMode", false)
        })
        finish()
    }
    
    // Runs the action now if the prescription is loaded, otherwise queues it until loading finishes
    fun whenLoaded(action: () -> Unit) {
        // isInitialized on the lateinit property is the loaded flag; once set, actions run at once
        // on the calling thread.
        if (this::prescription.isInitialized) {
            action()
        } else {
            pendingActions.add(action)
            // Only the first queued action starts a fetch; later ones wait in pendingActions for
            // the same result.
            if (!isPrescriptionLoading) {
                isPrescriptionLoading = true
                dbManager.fetchPrescription(prescriptionId, object : DbOperations.Callback<Prescription> {
                    override fun onResult(value: Prescription) {
                        this@ShowPrescriptionActivity.prescription = value
                        this@ShowPrescriptionActivity.isPrescriptionLoading = false
                        // Actions run in the order they were queued; an action that calls
                        // whenLoaded again runs at once because the prescription is now set, so
                        // the list is not changed while being iterated.
                        for (it in this@ShowPrescriptionActivity.pendingActions.iterator()) {
                            it()
                        }
                        this@ShowPrescriptionActivity.pendingActions.clear()
                    }
                })
            }
        }
    }
    
    /**
     * Print adapter: onLayout builds a PdfJob sized to the chosen media, onWrite copies it to the
     * printer's descriptor, and onFinish closes it.
     */
    val printAdapter = object : PrintDocumentAdapter() {
        lateinit var pdfDocument: PdfJob
        // Width and height are in PostScript points (1/72 inch); 595 x 842 is A4.
        var pageWidth: Int = 595 // A4 size by default
        var pageHeight: Int = 842 // A4 size by default
        
        // Called when the print job ends; the document is closed only if a layout ever created it.
        override fun onFinish() {
            super.onFinish()
            if (this::pdfDocument.isInitialized) {
                pdfDocument.document.close()
            }
        }
        
        override fun onLayout(
            oldAttributes: PrintAttributes?,
            newAttributes: PrintAttributes?,
            cancellationSignal: CancellationSignal?,
            callback: PrintDocumentAdapter.LayoutResultCallback?,
            extras: Bundle?
        ) {
            // Media size is given in mils (1/1000 inch), so points = mils × 72 / 1000 with integer
            // division; for example an 8500-mil Letter width gives 612. Without attributes or a
            // media size the A4 value is kept.
            pageWidth = (newAttributes?.mediaSize?.widthMils?.times(72))?.div(1000) ?: 595
            pageHeight = (newAttributes?.mediaSize?.heightMils?.times(72))?.div(1000) ?: 842
            
            // Layout can arrive before the prescription is loaded; the print framework waits for
            // onLayoutFinished, which is only called once the queued action runs.
            whenLoaded {
                val customizations = preferencesManager.resolveCustomizations()
                val watermarks = watermarksManager.getWatermarks()
                val prescription = prescription
                // Pages smaller than 400 points on a side are enlarged to 400; a 300-point width
                // becomes 400.
                val width = pageWidth.coerceAtLeast(400)
                val height = pageHeight.coerceAtLeast(400)
                val layoutCode = customizations.layoutCode
                // The layout saved in the customizations is looked up by code; an unknown code
                // falls back to the first layout in the list.
                val layout = DocumentLayout.layouts.find { it.code == layoutCode }
                    ?: DocumentLayout.layouts[0]
                
                // A layout run again replaces the document, so the previous one is closed first.
                if (this::pdfDocument.isInitialized) {
                    pdfDocument.document.close()
                }
                pdfDocument = PdfJob(
                    this@ShowPrescriptionActivity, width, height,
                    layout.build(this@ShowPrescriptionActivity, prescription, customizations), watermarks
                )
                
                // The second argument true reports that the content changed, so the framework will
                // ask for a new write after each layout.
                callback?.onLayoutFinished(
                    PrintDocumentInfo.Builder("Prescription.pdf")
                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                        .setPageCount(pdfDocument.pageCount)
                        .build(), true
                )
            }
        }
        
        // Writes the whole document whatever pages are asked for, and reports the range 0 to
        // pageCount − 1 as written.
        override fun onWrite(
            pages: Array<out PageRange>?,
            destination: ParcelFileDescriptor?,
            cancellationSignal: CancellationSignal?,
            callback: PrintDocumentAdapter.WriteResultCallback?
        ) {
            callback?.let {
                if (destination != null) {
                    val pdfDocument: PdfJob = pdfDocument
                    val pageCount = pdfDocument.pageCount
                    val range = arrayOf(PageRange(0, pageCount - 1))
                    // AutoCloseOutputStream closes the descriptor when the stream is closed, and
                    // use closes the stream even if writeTo throws.
                    val stream = ParcelFileDescriptor.AutoCloseOutputStream(destination)
                    try {
                        stream.use { out -> pdfDocument.document.writeTo(out) }
                        it.onWriteFinished(range)
                    } catch (e: IOException) {
                        it.onWriteFailed(e.message)
                    }
                } else {
                    // Without a destination the write is reported as failed with no message.
                    it.onWriteFailed(null)
                }
            }
        }
    }
    
    /**
     * The adapter is one shared property of the activity, so a new print job reuses it and its
     * previous PdfJob is closed in onLayout.
     */
    fun printPdf() {
        val printManager = originalBaseContext.getSystemService(Context.PRINT_SERVICE) as PrintManager
        printManager.print("PrintPrescription", printAdapter, null)
    }
    
    /**
     * Asks the system for a user-chosen location for a new PDF named Prescription.pdf;
     * CATEGORY_OPENABLE limits it to locations that can be opened as a stream. If no app can take
     * the intent, an error alert is shown.
     */
    fun saveAsPdf() {
        val intent = Intent().also {
            it.action = Intent.ACTION_CREATE_DOCUMENT
            it.type = "application/pdf"
            it.putExtra(Intent.EXTRA_TITLE, "Prescription.pdf")
            it.addCategory(Intent.CATEGORY_OPENABLE)
        }
        if (!ContextExtensions.tryStartSaveIntent(this, intent)) {
            FormUtils.showAlert(
                this,
                R.string.error,
                R.string.no_app_to_save_pdf,
                null,
                android.R.string.ok
            )
        }
    }
    
    /**
     * Shares the PDF by the provider id of this prescription's savedAt value; the read-permission
     * flag lets the receiving app open it.
     */
    fun sharePdf() {
        val id = PrescriptionPdfProvider.getProviderId(prescription.savedAt)
        val intent = Intent().also {
            it.type = "application/pdf"
            it.action = Intent.ACTION_SEND
            it.putExtra(Intent.EXTRA_STREAM, id)
            it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        if (!ContextExtensions.tryStartActivity(this, intent)) {
            FormUtils.showAlert(
                this,
                R.string.error,
                R.string.no_app_to_share_pdf,
                null,
                android.R.string.ok
            )
        }
    }
    
    /**
     * Opens the same provider id in a viewer; setDataAndType sets both the data and the PDF type,
     * and an alert is shown when no app can handle it.
     */
    fun showPdf() {
        val id = PrescriptionPdfProvider.getProviderId(prescription.savedAt)
        val intent = Intent().also {
            it.type = "application/pdf"
            it.action = Intent.ACTION_VIEW
            it.setDataAndType(id, "application/pdf")
            it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        if (!ContextExtensions.tryStartActivity(this, intent)) {
            FormUtils.showAlert(
                this,
                R.string.error,
                R.string.no_app_to_show_pdf,
                null,
                android.R.string.ok
            )
        }
    }
}
