/*
 * Binds the new_prescription form layout the same way as the other screens: the constructor looks
 * up each used view by id once and stores it in a final field. inflate creates the tree and passes
 * it to bind, which casts the root to FrameLayout. The first absent id or mismatched view class
 * throws, so every field of a returned binding is set. The fields fall into groups by their
 * prefixes: action buttons, text inputs, spinners, validator and lock messages, and the viewOver
 * overlays.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelvanor.prescriptionmaker.R;

import util.ViewBinder;

/**
 * View binding of {@code R.layout.new_prescription}, written by hand as the view-binding generator would:
 * one field for each view with an id that the screen uses.
 */
public final class NewPrescriptionBinding {
    private final FrameLayout rootView;
    /**
     * Buttons acting on the form. buttonEditDate, buttonEditDob and buttonEditTime share their
     * suffixes with editTextDate, editTextDob and editTextTime and with the viewOver layouts
     * below.
     */
    public final Button buttonAddDrug;
    public final Button buttonDobRemove;
    public final Button buttonEditDate;
    public final Button buttonEditDob;
    public final Button buttonEditTime;
    public final Button buttonResetDateTime;
    public final Button buttonSave;
    /**
     * The only CheckBox here; its suffix matches editTextNotes.
     */
    public final CheckBox checkBoxNotesInclude;
    /**
     * Plain EditText inputs keyed by field name. Height and weight split into a value field here
     * and a unit spinner below.
     */
    public final EditText editTextAddress;
    public final EditText editTextAdvice;
    public final EditText editTextAge;
    public final EditText editTextAnythingElse;
    public final EditText editTextChiefComplaints;
    public final EditText editTextClinicalFeatures;
    public final EditText editTextDate;
    /**
     * Unlike its neighbours this input is an AutoCompleteTextView. Because that class extends
     * EditText, code that treats it as an EditText still compiles against this field.
     */
    public final AutoCompleteTextView editTextDiagnosis;
    public final EditText editTextDob;
    public final EditText editTextExamination;
    public final EditText editTextHeightValue;
    public final EditText editTextInvestigations;
    public final EditText editTextMobileNo;
    public final EditText editTextName;
    public final EditText editTextNotes;
    public final EditText editTextTime;
    public final EditText editTextWeightValue;
    /**
     * inputField and linearLayoutDrugs are LinearLayout containers rather than inputs.
     * linearLayoutDrugs shares its name with buttonAddDrug.
     */
    public final LinearLayout inputField;
    public final LinearLayout linearLayoutDrugs;
    /**
     * Spinners for gender and for the height and weight units; their selections correspond to the
     * Gender and unit types stored by Converters.
     */
    public final Spinner spinnerGender;
    public final Spinner spinnerHeightUnit;
    public final Spinner spinnerWeightUnit;
    /**
     * Text views for the locked and validator messages. The validator suffixes match the name,
     * height and weight inputs.
     */
    public final TextView textViewAnythingElseLocked;
    public final TextView textViewDateTimeLocked;
    public final TextView textViewValidatorHeight;
    public final TextView textViewValidatorName;
    public final TextView textViewValidatorWeight;
    /**
     * LinearLayouts named for the date, DOB and time fields, each paired by suffix with an
     * editText field and an edit button.
     */
    public final LinearLayout viewOverDate;
    public final LinearLayout viewOverDob;
    public final LinearLayout viewOverTime;
    public final ProgressBar viewProgress;

    /**
     * The lookup order follows the fields, so a missing id is reported for the first absent view
     * in this list. Each result is cast to the field's type, so a layout change of view class
     * shows up here as ClassCastException.
     */
    private NewPrescriptionBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.buttonAddDrug = ViewBinder.requireChildViewById(rootView, R.id.button_add_drug);
        this.buttonDobRemove = ViewBinder.requireChildViewById(rootView, R.id.button_dob_remove);
        this.buttonEditDate = ViewBinder.requireChildViewById(rootView, R.id.button_edit_date);
        this.buttonEditDob = ViewBinder.requireChildViewById(rootView, R.id.button_edit_dob);
        this.buttonEditTime = ViewBinder.requireChildViewById(rootView, R.id.button_edit_time);
        this.buttonResetDateTime = ViewBinder.requireChildViewById(rootView, R.id.button_reset_date_time);
        this.buttonSave = ViewBinder.requireChildViewById(rootView, R.id.button_save);
        this.checkBoxNotesInclude = ViewBinder.requireChildViewById(rootView, R.id.checkBox_notes_include);
        this.editTextAddress = ViewBinder.requireChildViewById(rootView, R.id.editText_address);
        this.editTextAdvice = ViewBinder.requireChildViewById(rootView, R.id.editText_advice);
        this.editTextAge = ViewBinder.requireChildViewById(rootView, R.id.editText_age);
        this.editTextAnythingElse = ViewBinder.requireChildViewById(rootView, R.id.editText_anything_else);
        this.editTextChiefComplaints = ViewBinder.requireChildViewById(rootView, R.id.editText_chief_complaints);
        this.editTextClinicalFeatures = ViewBinder.requireChildViewById(rootView, R.id.editText_clinical_features);
        this.editTextDate = ViewBinder.requireChildViewById(rootView, R.id.editText_date);
        this.editTextDiagnosis = ViewBinder.requireChildViewById(rootView, R.id.editText_diagnosis);
        this.editTextDob = ViewBinder.requireChildViewById(rootView, R.id.editText_dob);
        this.editTextExamination = ViewBinder.requireChildViewById(rootView, R.id.editText_examination);
        this.editTextHeightValue = ViewBinder.requireChildViewById(rootView, R.id.editText_height_value);
        this.editTextInvestigations = ViewBinder.requireChildViewById(rootView, R.id.editText_investigations);
        this.editTextMobileNo = ViewBinder.requireChildViewById(rootView, R.id.editText_mobile_no);
        this.editTextName = ViewBinder.requireChildViewById(rootView, R.id.editText_name);
        this.editTextNotes = ViewBinder.requireChildViewById(rootView, R.id.editText_notes);
        this.editTextTime = ViewBinder.requireChildViewById(rootView, R.id.editText_time);
        this.editTextWeightValue = ViewBinder.requireChildViewById(rootView, R.id.editText_weight_value);
        this.inputField = ViewBinder.requireChildViewById(rootView, R.id.input_field);
        this.linearLayoutDrugs = ViewBinder.requireChildViewById(rootView, R.id.linearLayout_drugs);
        this.spinnerGender = ViewBinder.requireChildViewById(rootView, R.id.spinner_gender);
        this.spinnerHeightUnit = ViewBinder.requireChildViewById(rootView, R.id.spinner_height_unit);
        this.spinnerWeightUnit = ViewBinder.requireChildViewById(rootView, R.id.spinner_weight_unit);
        this.textViewAnythingElseLocked = ViewBinder.requireChildViewById(rootView, R.id.textView_anything_else_locked);
        this.textViewDateTimeLocked = ViewBinder.requireChildViewById(rootView, R.id.textView_date_time_locked);
        this.textViewValidatorHeight = ViewBinder.requireChildViewById(rootView, R.id.textView_validator_height);
        this.textViewValidatorName = ViewBinder.requireChildViewById(rootView, R.id.textView_validator_name);
        this.textViewValidatorWeight = ViewBinder.requireChildViewById(rootView, R.id.textView_validator_weight);
        this.viewOverDate = ViewBinder.requireChildViewById(rootView, R.id.view_over_date);
        this.viewOverDob = ViewBinder.requireChildViewById(rootView, R.id.view_over_dob);
        this.viewOverTime = ViewBinder.requireChildViewById(rootView, R.id.view_over_time);
        this.viewProgress = ViewBinder.requireChildViewById(rootView, R.id.view_progress);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static NewPrescriptionBinding inflate(LayoutInflater inflater) {
        // No parent is given and nothing is attached, so the caller is responsible for placing
        // getRoot in the window.
        return bind(inflater.inflate(R.layout.new_prescription, null, false));
    }

    /**
     * @throws NullPointerException naming the first view the layout lacks
     */
    public static NewPrescriptionBinding bind(View rootView) {
        // A root that is not a FrameLayout throws ClassCastException before any lookup runs.
        return new NewPrescriptionBinding((FrameLayout) rootView);
    }
}
