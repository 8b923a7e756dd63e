/*
 * Binds the activity_show_prescription layout by looking up every view it uses once, in the
 * constructor, and keeping them in final fields. inflate builds the view tree and hands it to
 * bind, which casts the root and runs the constructor. Any missing id or wrong view class fails
 * the whole bind, so a caller either gets every field set or gets an exception.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelvanor.prescriptionmaker.R;

import util.ViewBinder;

/**
 * View binding of {@code R.layout.activity_show_prescription}, written by hand as the view-binding generator would:
 * one field for each view with an id that the screen uses.
 */
public final class ActivityShowPrescriptionBinding {
    /**
     * The inflated root, returned unchanged by getRoot for use as the screen's content view.
     */
    private final FrameLayout rootView;
    public final Button buttonCreateCopy;
    public final Button buttonPrintPdf;
    public final Button buttonSavePdf;
    public final Button buttonSharePdf;
    public final Button buttonShowPdf;
    /**
     * Each textView value field has a viewLabel caption with the same suffix, except textViewDate,
     * which has none among these fields.
     */
    public final TextView textViewAddress;
    public final TextView textViewAge;
    public final TextView textViewDate;
    public final TextView textViewDiagnosis;
    public final TextView textViewDob;
    public final TextView textViewGender;
    public final TextView textViewHeight;
    public final TextView textViewMobileNo;
    public final TextView textViewNotes;
    public final TextView textViewPatientName;
    public final TextView textViewWeight;
    public final TextView viewLabelAddress;
    public final TextView viewLabelAge;
    public final TextView viewLabelDiagnosis;
    public final TextView viewLabelDob;
    public final TextView viewLabelGender;
    public final TextView viewLabelHeight;
    public final TextView viewLabelMobileNo;
    public final TextView viewLabelNotes;
    public final TextView viewLabelPatientName;
    public final TextView viewLabelWeight;
    /**
     * The scrolling main content; viewProgress below is a separate child of the same root.
     */
    public final ScrollView viewMain;
    public final ProgressBar viewProgress;

    /**
     * Lookups run in field order, and the first id the layout lacks throws before the constructor
     * returns, so no half-filled binding escapes. requireChildViewById's result is cast to each
     * field's type, so an id that names a view of another class throws ClassCastException at that
     * assignment.
     */
    private ActivityShowPrescriptionBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.buttonCreateCopy = ViewBinder.requireChildViewById(rootView, R.id.button_create_copy);
        this.buttonPrintPdf = ViewBinder.requireChildViewById(rootView, R.id.button_print_pdf);
        this.buttonSavePdf = ViewBinder.requireChildViewById(rootView, R.id.button_save_pdf);
        this.buttonSharePdf = ViewBinder.requireChildViewById(rootView, R.id.button_share_pdf);
        this.buttonShowPdf = ViewBinder.requireChildViewById(rootView, R.id.button_show_pdf);
        // Field names follow the layout ids, with snake_case turned into camelCase
        // (textView_mobile_no becomes textViewMobileNo). That mapping is how a field is traced
        // back to its XML view.
        this.textViewAddress = ViewBinder.requireChildViewById(rootView, R.id.textView_address);
        this.textViewAge = ViewBinder.requireChildViewById(rootView, R.id.textView_age);
        this.textViewDate = ViewBinder.requireChildViewById(rootView, R.id.textView_date);
        this.textViewDiagnosis = ViewBinder.requireChildViewById(rootView, R.id.textView_diagnosis);
        this.textViewDob = ViewBinder.requireChildViewById(rootView, R.id.textView_dob);
        this.textViewGender = ViewBinder.requireChildViewById(rootView, R.id.textView_gender);
        this.textViewHeight = ViewBinder.requireChildViewById(rootView, R.id.textView_height);
        this.textViewMobileNo = ViewBinder.requireChildViewById(rootView, R.id.textView_mobile_no);
        this.textViewNotes = ViewBinder.requireChildViewById(rootView, R.id.textView_notes);
        this.textViewPatientName = ViewBinder.requireChildViewById(rootView, R.id.textView_patient_name);
        this.textViewWeight = ViewBinder.requireChildViewById(rootView, R.id.textView_weight);
        this.viewLabelAddress = ViewBinder.requireChildViewById(rootView, R.id.view_label_address);
        this.viewLabelAge = ViewBinder.requireChildViewById(rootView, R.id.view_label_age);
        this.viewLabelDiagnosis = ViewBinder.requireChildViewById(rootView, R.id.view_label_diagnosis);
        this.viewLabelDob = ViewBinder.requireChildViewById(rootView, R.id.view_label_dob);
        this.viewLabelGender = ViewBinder.requireChildViewById(rootView, R.id.view_label_gender);
        this.viewLabelHeight = ViewBinder.requireChildViewById(rootView, R.id.view_label_height);
        this.viewLabelMobileNo = ViewBinder.requireChildViewById(rootView, R.id.view_label_mobile_no);
        this.viewLabelNotes = ViewBinder.requireChildViewById(rootView, R.id.view_label_notes);
        this.viewLabelPatientName = ViewBinder.requireChildViewById(rootView, R.id.view_label_patient_name);
        this.viewLabelWeight = ViewBinder.requireChildViewById(rootView, R.id.view_label_weight);
        this.viewMain = ViewBinder.requireChildViewById(rootView, R.id.view_main);
        this.viewProgress = ViewBinder.requireChildViewById(rootView, R.id.view_progress);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent and attachToRoot false, the root comes back unattached, and its layout_
     * attributes are not turned into LayoutParams because there is no parent to generate them.
     */
    public static ActivityShowPrescriptionBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_show_prescription, null, false));
    }

    /**
     * @throws NullPointerException naming the first view the layout lacks
     */
    public static ActivityShowPrescriptionBinding bind(View rootView) {
        // The root must be a FrameLayout; any other root class throws ClassCastException here,
        // before any child lookup.
        return new ActivityShowPrescriptionBinding((FrameLayout) rootView);
    }
}
