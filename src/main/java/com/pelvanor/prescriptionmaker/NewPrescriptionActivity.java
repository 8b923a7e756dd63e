/*
 * Drives the screen for writing a new prescription or editing a saved one. It fills a form of
 * patient details, clinical text fields, a date and time and a list of drugs, then validates the
 * form and writes it through DbOperations. onCreate wires listeners, spinners and validators, then
 * does one of three things: restores saved instance state, loads an existing prescription
 * asynchronously, or starts empty with the current time. Once the form holds its starting content,
 * a PartialPrescription snapshot is taken, and hasUnsavedChanges compares a fresh snapshot against
 * it. Drugs live both in drugsList and in matching child views of viewGroupDrugs, whose positions
 * must stay aligned.
 */
package com.pelvanor.prescriptionmaker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ui.suggestion.HeaderSpinnerAdapter;
import adapters.SuggestionsAdapter;

import billing.PlayStorePurchaseManager;

import app.listeners.ActionClickListener;
import app.listeners.AppUtils;
import app.listeners.BaseActivity;
import app.listeners.DatePickClickListener;
import app.listeners.DatePickerListener;
import app.listeners.DialogButtonListener;
import app.listeners.PrescriptionDateListener;
import app.listeners.DrugItemClickListener;
import app.listeners.ClickListener;
import app.listeners.AddDrugClickListener;
import app.listeners.FormUtils;
import app.listeners.IndexToGenderMapper;
import app.listeners.IndexToHeightUnitMapper;
import app.listeners.IndexToWeightUnitMapper;
import app.listeners.PrescriptionClickListener;
import app.listeners.TimeSetListener;

import app.prescription.db.DbOperations;
import app.prescription.db.DiagnosisArrayLoader;
import app.prescription.db.DiagnosisOperation;
import app.prescription.db.PrescriptionUpdateOperation;
import app.prescription.db.PrescriptionWriteOperation;
import app.prescription.db.SearchExecutor;

import databinding.NewPrescriptionBinding;

import app.ui2.DialogClickHandler;

import androidx.appcompat.app.ActionBar;

import app.json.DrugJsonEncoder;

import app.model.DoctorProfile;
import app.model.Drug;
import app.model.Gender;
import app.model.Height;
import app.model.PatientData;
import app.model.Prescription;
import app.model.Weight;

import app.prefs.PreferencesManager;
import app.prefs.UsageTracker;

import analytics.EventLogger;

import entities.DiagnosisRecord;

import app.validation.EditTextValidator;
import app.validation.MultiFieldValidator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;

import kotlin.text.StringsKt;

/**
 * The activity owns the form state that the text views cannot hold by themselves: the date, the
 * date of birth and the drug list. It also holds the baseline snapshot used to detect edits, and
 * the flags that gate back navigation while work is in flight.
 */
public final class NewPrescriptionActivity extends BaseActivity {
    public DbOperations dbManager;
    /**
     * Set through setLoading, both while a save runs and while a prescription loads. While it is
     * true, onBackPressed skips the unsaved-changes dialog.
     */
    public boolean isSaving;
    /**
     * True only between starting the asynchronous database load and its callback. It is saved in
     * instance state, so a recreated activity that was mid-load loads again instead of restoring
     * half-filled fields.
     */
    public boolean isLoading;
    /**
     * Null when the intent carried no id, which means the form starts empty. Otherwise it is the
     * prescription to load, and in edit mode the row to overwrite.
     */
    public Long prescriptionId;
    /**
     * When false but an id is given, the loaded prescription serves only as a template: it is
     * saved as a new row and keeps the current date.
     */
    public boolean isEditMode;
    /**
     * Parent of one inflated drug row per entry of drugsList. Child i always describes
     * drugsList.get(i).
     */
    public LinearLayout viewGroupDrugs;
    public NewPrescriptionBinding binding;
    public SuggestionsAdapter diagnosisSuggestionsAdapter;
    public EditTextValidator editTextValidator;
    public MultiFieldValidator valueUnitValidator;
    /**
     * Carries a dirty state across recreation. After a restore the baseline is re-taken from the
     * restored form, so without this flag earlier edits would no longer count as unsaved.
     */
    public boolean isChanged;
    /**
     * Baseline for hasUnsavedChanges. It is a snapshot built by buildPrescription, holding its own
     * copy of the drug list.
     */
    public PartialPrescription initialPrescription;
    /**
     * Null means no date of birth has been chosen, and the dob field is shown empty.
     */
    public Calendar dob;
    public PreferencesManager preferencesManager;
    public PlayStorePurchaseManager purchaseManager;
    public final ArrayList<Drug> drugsList = new ArrayList<>();
    /**
     * Target position for the next drug returned from the drug editor. In onActivityResult the
     * value -1 appends, and any other value is used directly as an index into drugsList.
     */
    public int drugEditIndex = -2;
    /**
     * Defaults to the moment the activity was constructed. A new prescription is dated now unless
     * the user or a loaded prescription changes it.
     */
    public Calendar date;

    public NewPrescriptionActivity() {
        Calendar calendar = Calendar.getInstance();
        this.date = calendar;
    }

    /**
     * Keeps the date field and both visible text fields in step. The same Calendar is shown as a
     * date in one field and as a time in the other.
     */
    public final void setDate(Calendar date) {
        this.date = date;
        FormUtils.FormHelpers helpers = FormUtils.helpers;
        binding.editTextDate.setText(helpers.formatDate(this, date));
        binding.editTextTime.setText(helpers.formatTime(this, date));
    }

    /**
     * Stores the date of birth and mirrors it into its text field. Null clears the field to an
     * empty string.
     */
    public final void setDob(Calendar dob) {
        this.dob = dob;
        binding.editTextDob.setText(dob != null ? FormUtils.helpers.formatDate(this, dob) : "");
    }

    /**
     * Replaces the drug list and rebuilds every row from scratch, so each view's tag index equals
     * its list position. For example, three drugs give rows tagged 0, 1 and 2.
     */
    public final void setDrugs(List<? extends Drug> drugs) {
        this.drugsList.clear();
        this.drugsList.addAll(drugs);
        ViewGroup group = this.viewGroupDrugs;
        group.removeAllViews();
        int index = 0;
        for (Drug drug : this.drugsList) {
            ViewGroup drugsGroup = this.viewGroupDrugs;
            drugsGroup.addView(createDrugView(drug, index));
            index++;
        }
    }

    /**
     * The parameter controls both the progress overlay and the isSaving flag. Showing progress
     * therefore also suppresses the back-press dialog.
     */
    public final void setLoading(boolean isSaving) {
        this.isSaving = isSaving;
        binding.viewProgress.setVisibility(isSaving ? View.VISIBLE : View.GONE);
    }

    /**
     * Renders a drug as a bullet followed by the drug's own description.
     */
    @SuppressLint("SetTextI18n")
    public final void bindDrugText(TextView textView, Drug drug) {
        textView.setText("\u2022 " + drug.describe(this));
    }

    /**
     * Rewrites the text of an existing row in place, without re-inflating it. It relies on child
     * index and list index matching.
     */
    public final void refreshDrugView(int index) {
        ViewGroup group = this.viewGroupDrugs;
        View view = group.getChildAt(index).findViewById(R.id.textView_drug);
        TextView textView = (TextView) view;
        Drug drug = this.drugsList.get(index);
        bindDrugText(textView, drug);
    }

    /**
     * Records the current form as the baseline. Calling it before or after fields are filled
     * decides whether that filled content counts as an unsaved change.
     */
    public final void saveInitialPrescription() {
        initialPrescription = buildPrescription();
    }

    /**
     * Handles only request code 2 with an OK result and non-null data. Any other result is ignored
     * apart from the super call.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
                Bundle extras = data.getExtras();
                // DrugType 1 carries a JSON array that decodeDrugs turns into a single Drug.
                // DrugType 2 carries one encoded drug. Any other type yields null, and nothing
                // changes.
                int drugType = extras.getInt("DrugType");
                Drug drug;
                if (drugType != 1) {
                    if (drugType != 2) {
                        drug = null;
                    } else {
                        String string = extras.getString("Drug", "");
                        drug = DrugJsonEncoder.decodeDrug(string);
                    }
                } else {
                    String string = extras.getString("Drug", "");
                    drug = DrugJsonEncoder.decodeDrugs(new JSONArray(string));
                }
                // A null drug leaves both the list and the views untouched.
                if (drug != null) {
                    int editIndex = drugEditIndex;
                    // For an append, the new row gets index size-1 after the add, so with two
                    // drugs already present it is tagged 2.
                    if (editIndex == -1) {
                        drugsList.add(drug);
                        View view = createDrugView(drug, drugsList.size() - 1);
                        ViewGroup group = viewGroupDrugs;
                        group.addView(view);
                    } else {
                        // For a replacement only the text of the existing row is refreshed, so its
                        // listeners and tag stay as they were.
                        drugsList.set(editIndex, drug);
                        refreshDrugView(editIndex);
                    }
                }
            }
        } catch (Throwable thrown) {
            // Lets the checked exceptions from JSON parsing leave this override, whose signature
            // declares none, as they are.
            throw rethrow(thrown);
        }
    }

    /**
     * Intercepts back navigation only when nothing is being saved or loaded and the form differs
     * from its baseline. Otherwise the normal back behaviour runs immediately.
     */
    @Override
    public final void onBackPressed() {
        if (!isSaving && hasUnsavedChanges()) {
            boolean editMode = isEditMode;
            // The title and message wording depend on whether an existing prescription is being
            // edited or a new one is being written.
            int title = editMode ? R.string.edit_prescription_save_ques_title : R.string.new_prescription_save_ques_title;
            int message = editMode ? R.string.edit_prescription_save_ques_message : R.string.new_prescription_save_ques_message;
            DialogClickHandler saveListener = new DialogClickHandler(this, 4);
            DialogButtonListener discardListener = new DialogButtonListener(this, 3);
            // Offers save, discard and cancel. The save and discard actions are handled by the two
            // listeners created just above.
            FormUtils.FormHelpers.showAlert(this, title, message, null, R.string.save, R.string.discard,
                    android.R.string.cancel, saveListener, discardListener, 3096);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Setup order matters. The binding must exist before the validators and listeners attach
        // to its views, and all of them must be in place before saved state or loaded data is
        // written into the fields.
        super.onCreate(bundle);
        Calendar savedDob = null;
        this.prescriptionId = null;
        this.isEditMode = false;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The id is read only when its key is present, because getLong would otherwise return
            // 0 rather than null.
            if (extras.containsKey("com.example.prescriptionmaker.New.PrescriptionId")) {
                this.prescriptionId = extras.getLong("com.example.prescriptionmaker.New.PrescriptionId");
            }
            this.isEditMode = extras.getBoolean("com.example.prescriptionmaker.New.IsEditMode");
        }
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            setHomeUpEnabled(true);
            supportActionBar.setTitle(isEditMode ? R.string.edit_prescription : R.string.new_prescription);
        }
        // Throws if a required view is missing from the layout
        this.binding = NewPrescriptionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        this.viewGroupDrugs = binding.linearLayoutDrugs;
        this.preferencesManager = PreferencesManager.Companion.getInstance(this);
        this.purchaseManager = PlayStorePurchaseManager.get(this);
        // One DbOperations instance is shared by the suggestion loader, the suggestion deletions,
        // the load below and later saves. It is kept in a final local so the anonymous classes can
        // capture it.
        final DbOperations instance = DbOperations.Companion.getInstance(this);
        this.dbManager = instance;
        // The diagnosis field gets autocomplete suggestions loaded from the database. Choosing a
        // suggestion replaces the field's text, and deleting one removes it from the stored list.
        SuggestionsAdapter suggestionsAdapter = this.diagnosisSuggestionsAdapter = new SuggestionsAdapter(this) {
            @Override
            public final SearchExecutor createLoader(SearchExecutor.SearchListener searchListener) {
                // The loader receives the same database and main handlers that DbOperations owns,
                // so searches run on the database side and results come back on the main side.
                return new DiagnosisArrayLoader(searchListener, instance, instance.dbHandler, instance.mainHandler);
            }

            @Override
            public final String formatItem(Object item, Context context) {
                String suggestion = (String) item;
                return suggestion;
            }

            @Override
            public final void onSuggestionSelected(Object item) {
                String suggestion = (String) item;
                NewPrescriptionActivity.this.binding.editTextDiagnosis.setText(suggestion);
            }

            @Override
            public final void onItemDeleted(Object item) {
                String suggestion = (String) item;
                // A delete tap posts a database deletion on the db handler thread, not on the
                // UI thread.
                instance.dbHandler.post(new DiagnosisOperation(instance, suggestion, null, 1));
            }

            @Override
            public final Object getSearchKey(Object item) {
                DiagnosisRecord record = (DiagnosisRecord) item;
                return record.diagnosis;
            }
        };
        // Binds the adapter to the diagnosis field. onDestroy detaches it again.
        suggestionsAdapter.attach(binding.editTextDiagnosis);
        FormUtils.FormHelpers helpers = FormUtils.helpers;
        View decorView = getWindow().getDecorView();
        helpers.styleSpinnersIn(decorView);
        // One listener pair each serves the date, the time and the dob. Each pair is set on both
        // the overlay view and the edit button of its field, so tapping either one opens the same
        // picker.
        DatePickerListener dateSetListener = new DatePickerListener(this, 1);
        TimeSetListener timeSetListener = new TimeSetListener(this);
        PrescriptionDateListener dobSetListener = new PrescriptionDateListener(this, 1);
        DatePickClickListener datePickClickListener = new DatePickClickListener(this, dateSetListener, 0);
        ActionClickListener actionClickListener = new ActionClickListener(this, timeSetListener, 3);
        DatePickClickListener dobPickClickListener = new DatePickClickListener(this, dobSetListener, 1);
        NewPrescriptionBinding views = this.binding;
        views.viewOverDate.setOnClickListener(datePickClickListener);
        views.buttonEditDate.setOnClickListener(datePickClickListener);
        views.viewOverTime.setOnClickListener(actionClickListener);
        views.buttonEditTime.setOnClickListener(actionClickListener);
        views.buttonEditDob.setOnClickListener(dobPickClickListener);
        views.viewOverDob.setOnClickListener(dobPickClickListener);
        views.buttonResetDateTime.setOnClickListener(new PrescriptionClickListener(this, 1));
        views.buttonDobRemove.setOnClickListener(new AddDrugClickListener(this, 0));
        // The same listener handles taps on both locked labels that onResume shows to non-premium
        // users.
        PrescriptionClickListener lockedClickListener = new PrescriptionClickListener(this, 2);
        views.textViewDateTimeLocked.setOnClickListener(lockedClickListener);
        views.textViewAnythingElseLocked.setOnClickListener(lockedClickListener);
        views.buttonAddDrug.setOnClickListener(new AddDrugClickListener(this, 1));
        views.buttonSave.setOnClickListener(new PrescriptionClickListener(this, 0));
        // Spinner labels are built in the same order as Gender.VALUES. When a prescription loads,
        // selectSpinnerValue is given that same array, so positions and enum values line up. The
        // height and weight unit spinners below follow the same pattern.
        Gender[] genders = Gender.VALUES;
        int[] genderLabels = new int[genders.length];
        int genderIndex = 0;
        for (Gender gender : genders) {
            genderLabels[genderIndex] = gender.labelRes;
            genderIndex++;
        }
        String[] genderNames = AppUtils.getStrings(genderLabels, this);
        binding.spinnerGender.setAdapter(new HeaderSpinnerAdapter(this, genderNames, R.string.gender));
        Height.HeightUnit[] heightUnits = Height.HeightUnit.VALUES;
        int[] heightLabels = new int[heightUnits.length];
        int heightIndex = 0;
        for (Height.HeightUnit unit : heightUnits) {
            heightLabels[heightIndex] = unit.labelRes;
            heightIndex++;
        }
        String[] heightNames = AppUtils.getStrings(heightLabels, this);
        binding.spinnerHeightUnit.setAdapter(new HeaderSpinnerAdapter(this, heightNames, R.string.unit));
        Weight.WeightUnit[] weightUnits = Weight.WeightUnit.VALUES;
        int[] weightLabels = new int[weightUnits.length];
        int weightIndex = 0;
        for (Weight.WeightUnit unit : weightUnits) {
            weightLabels[weightIndex] = unit.labelRes;
            weightIndex++;
        }
        String[] weightNames = AppUtils.getStrings(weightLabels, this);
        binding.spinnerWeightUnit.setAdapter(new HeaderSpinnerAdapter(this, weightNames, R.string.unit));
        // Only the name field is checked by this validator. Its errors appear in the matching
        // validator text view.
        EditTextValidator.ValidatedField[] editTextEntries = new EditTextValidator.ValidatedField[1];
        editTextEntries[0] = new EditTextValidator.ValidatedField(binding.editTextName, binding.textViewValidatorName);
        EditTextValidator nameValidator = new EditTextValidator(editTextEntries);
        nameValidator.attachFocusListeners();
        this.editTextValidator = nameValidator;
        // Height and weight are each validated as a value together with its unit spinner, with one
        // error view per pair.
        MultiFieldValidator.ValidatedFieldGroup[] valueUnitEntries = new MultiFieldValidator.ValidatedFieldGroup[2];
        valueUnitEntries[0] = new MultiFieldValidator.ValidatedFieldGroup(binding.editTextHeightValue,
                binding.spinnerHeightUnit, binding.textViewValidatorHeight);
        valueUnitEntries[1] = new MultiFieldValidator.ValidatedFieldGroup(binding.editTextWeightValue,
                binding.spinnerWeightUnit, binding.textViewValidatorWeight);
        MultiFieldValidator unitValidator = new MultiFieldValidator(valueUnitEntries);
        unitValidator.attachListeners();
        this.valueUnitValidator = unitValidator;
        // isLoading and isChanged are restored first, because isLoading decides below whether the
        // rest of the saved state can be trusted.
        if (bundle != null) {
            this.isLoading = bundle.getBoolean("com.pelvanor.prescriptionmaker.New.IsLoading");
            this.isChanged = bundle.getBoolean("com.pelvanor.prescriptionmaker.New.IsChanged");
        }
        // A restore that was not mid-load reads back only the date, the dob, the drugs and the
        // pending edit index from the bundle. The other fields are left to the views' own state
        // restoring, after which onRestoreInstanceState takes the baseline.
        if (bundle != null && !this.isLoading) {
            Calendar savedDate = Calendar.getInstance();
            savedDate.setTimeInMillis(bundle.getLong("com.pelvanor.prescriptionmaker.New.Date"));
            setDate(savedDate);
            // A missing dob key means no date of birth was set, and savedDob stays null.
            if (bundle.containsKey("com.pelvanor.prescriptionmaker.New.Dob")) {
                savedDob = Calendar.getInstance();
                savedDob.setTimeInMillis(bundle.getLong("com.pelvanor.prescriptionmaker.New.Dob"));
            }
            setDob(savedDob);
            String string = bundle.getString("com.pelvanor.prescriptionmaker.New.Drugs");
            setDrugs(DrugJsonEncoder.decodeDrugList(string));
            this.drugEditIndex = bundle.getInt("com.pelvanor.prescriptionmaker.New.DrugEditIndex");
        } else {
            // With an id, the form is filled asynchronously, and the progress overlay stays up
            // until the callback clears it.
            Long id = this.prescriptionId;
            if (id != null) {
                this.isLoading = true;
                setLoading(true);
                instance.getPrescription(id, new DbOperations.Callback() {
                    @Override
                    public final void onResult(Object result) {
                        Prescription prescription = (Prescription) result;
                        NewPrescriptionActivity activity = NewPrescriptionActivity.this;
                        boolean editMode = activity.isEditMode;
                        Calendar prescriptionDate;
                        // In edit mode the stored date is kept. For a template copy the activity's
                        // own date, which is the current time, is used instead.
                        if (editMode) {
                            prescriptionDate = prescription.date;
                        } else {
                            prescriptionDate = activity.date;
                        }
                        // For a template copy, the baseline is taken from the still-empty form
                        // before filling. The copied content therefore counts as unsaved, and
                        // leaving will prompt.
                        if (!editMode) {
                            activity.saveInitialPrescription();
                        }
                        PatientData patientData = prescription.patientData;
                        activity.setDate(prescriptionDate);
                        NewPrescriptionBinding views = activity.binding;
                        views.editTextName.setText(patientData.name);
                        activity.setDob(patientData.dateOfBirth);
                        activity.binding.editTextAge.setText(patientData.age);
                        FormUtils.FormHelpers helpers = FormUtils.helpers;
                        // Each spinner is selected by looking the stored value up in the enum's
                        // VALUES array. A null unit is passed when height or weight is absent.
                        helpers.selectSpinnerValue(activity.binding.spinnerGender, patientData.gender, Gender.VALUES);
                        activity.binding.editTextAddress.setText(patientData.address);
                        activity.binding.editTextMobileNo.setText(patientData.mobileNo);
                        TextView heightView = activity.binding.editTextHeightValue;
                        Height height = patientData.height;
                        // Numbers are shown through formatEnglish, the same formatter
                        // buildPrescription uses to normalise input. The displayed text therefore
                        // parses back to an equal value.
                        heightView.setText(height != null ? helpers.formatEnglish(height.value) : "");
                        Height heightForUnit = patientData.height;
                        helpers.selectSpinnerValue(activity.binding.spinnerHeightUnit,
                                heightForUnit != null ? heightForUnit.unit : null, Height.HeightUnit.VALUES);
                        TextView weightView = activity.binding.editTextWeightValue;
                        Weight weight = patientData.weight;
                        weightView.setText(weight != null ? helpers.formatEnglish(weight.value) : "");
                        Weight weightForUnit = patientData.weight;
                        helpers.selectSpinnerValue(activity.binding.spinnerWeightUnit,
                                weightForUnit != null ? weightForUnit.unit : null, Weight.WeightUnit.VALUES);
                        activity.binding.editTextDiagnosis.setText(patientData.diagnosis);
                        activity.binding.editTextChiefComplaints.setText(prescription.chiefComplaints);
                        activity.binding.editTextClinicalFeatures.setText(prescription.clinicalFeatures);
                        activity.binding.editTextExamination.setText(prescription.examination);
                        activity.binding.editTextInvestigations.setText(prescription.investigations);
                        activity.binding.editTextAdvice.setText(prescription.advice);
                        activity.binding.editTextNotes.setText(prescription.notes);
                        activity.binding.editTextAnythingElse.setText(prescription.anythingElse);
                        activity.setDrugs(prescription.drugs);
                        // The notes checkbox reflects whether bit 2 is set in the prescription
                        // flags. For example, flags 3 checks the box, and flags 1 leaves it clear.
                        activity.binding.checkBoxNotesInclude.setChecked((prescription.flags & 2) == 2);
                        // In edit mode, the baseline is taken after all fields are filled, so an
                        // untouched loaded prescription has no unsaved changes.
                        if (editMode) {
                            NewPrescriptionActivity.this.saveInitialPrescription();
                        }
                        NewPrescriptionActivity loadedActivity = NewPrescriptionActivity.this;
                        loadedActivity.isLoading = false;
                        loadedActivity.setLoading(false);
                    }
                });
                // Returning here skips the setLoading(false) below. The callback clears loading
                // itself once the fields are filled.
                return;
            }
            // A fresh form shows the constructor's timestamp and takes its baseline immediately.
            setDate(this.date);
            saveInitialPrescription();
        }
        setLoading(false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SuggestionsAdapter adapter = this.diagnosisSuggestionsAdapter;
        // Detaches the suggestions adapter attached to the diagnosis field in onCreate.
        adapter.detach();
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The baseline is re-taken after the framework has put the saved view contents back.
        // Without this, the restored form would be compared against a snapshot of the empty one.
        saveInitialPrescription();
    }

    @Override
    public final void onResume() {
        super.onResume();
        PlayStorePurchaseManager manager = this.purchaseManager;
        // Checked on every resume, so a change in premium status takes effect when the user
        // returns to this screen. The values 8 and 0 are View.GONE and View.VISIBLE.
        if (manager.isPremium()) {
            NewPrescriptionBinding views = this.binding;
            views.editTextAnythingElse.setEnabled(true);
            // Premium users get an editable anything-else field and tappable date and time
            // overlays. Free users see the locked labels instead.
            views.textViewAnythingElseLocked.setVisibility(8);
            views.viewOverDate.setVisibility(0);
            views.viewOverTime.setVisibility(0);
            views.textViewDateTimeLocked.setVisibility(8);
        } else {
            NewPrescriptionBinding views = this.binding;
            views.editTextAnythingElse.setEnabled(false);
            views.textViewAnythingElseLocked.setVisibility(0);
            views.viewOverDate.setVisibility(8);
            views.viewOverTime.setVisibility(8);
            views.textViewDateTimeLocked.setVisibility(0);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The drugs are written as JSON built from a copy of drugsList. onCreate decodes this JSON
        // with decodeDrugList.
        outState.putString("com.pelvanor.prescriptionmaker.New.Drugs", DrugJsonEncoder.encodeDrugs(new ArrayList<>(this.drugsList)));
        outState.putBoolean("com.pelvanor.prescriptionmaker.New.IsLoading", this.isLoading);
        outState.putLong("com.pelvanor.prescriptionmaker.New.Date", this.date.getTimeInMillis());
        Calendar savedDob = this.dob;
        if (savedDob != null) {
            outState.putLong("com.pelvanor.prescriptionmaker.New.Dob", savedDob.getTimeInMillis());
        } else {
            // The dob key is removed when no dob is set, because onCreate uses the key's presence
            // to tell a set dob from none.
            outState.remove("com.pelvanor.prescriptionmaker.New.Dob");
        }
        outState.putInt("com.pelvanor.prescriptionmaker.New.DrugEditIndex", this.drugEditIndex);
        // Stores the computed dirty state rather than the raw field, so that edits made before
        // recreation survive the baseline being re-taken on restore.
        outState.putBoolean("com.pelvanor.prescriptionmaker.New.IsChanged", hasUnsavedChanges());
    }

    /**
     * Inflates one drug row without attaching it. The caller adds it to viewGroupDrugs.
     */
    public final View createDrugView(Drug drug, int index) {
        // A single DrugViewTag instance is set on the view and shared by all three button
        // listeners, so a later change to its index is seen by each of them.
        DrugViewTag tag = new DrugViewTag(index);
        LinearLayout group = this.viewGroupDrugs;
        View viewDrug = getLayoutInflater().inflate(R.layout.item_drug_in_new_prescription_activity, group, false);
        View textView = viewDrug.findViewById(R.id.textView_drug);
        bindDrugText((TextView) textView, drug);
        viewDrug.setTag(tag);
        viewDrug.findViewById(R.id.button_edit_drug).setOnClickListener(new DrugItemClickListener(this, tag, 0));
        viewDrug.findViewById(R.id.button_remove_drug).setOnClickListener(new ClickListener(tag, this, 1));
        viewDrug.findViewById(R.id.button_move_drug).setOnClickListener(new DrugItemClickListener(this, tag, 1));
        return viewDrug;
    }

    /**
     * Reads every form field into an immutable snapshot. Both the change check and the save use
     * this snapshot.
     */
    public final PartialPrescription buildPrescription() {
        String name = binding.editTextName.getText().toString();
        Calendar patientDob = this.dob;
        String age = binding.editTextAge.getText().toString();
        FormUtils.FormHelpers helpers = FormUtils.helpers;
        Gender gender = helpers.selectedItemOrNull(binding.spinnerGender, IndexToGenderMapper.INSTANCE);
        String address = binding.editTextAddress.getText().toString();
        String mobileNo = binding.editTextMobileNo.getText().toString();
        // Text that does not parse as a number yields null. For example, "abc" or an empty field
        // gives no height.
        Float heightInput = StringsKt.toFloatOrNull(binding.editTextHeightValue.getText().toString());
        Float heightValue;
        if (heightInput != null) {
            // The parsed number is formatted and parsed again, so the value matches what the form
            // would display. This keeps a reloaded prescription equal to its baseline.
            heightValue = StringsKt.toFloatOrNull(helpers.formatEnglish(heightInput));
        } else {
            heightValue = null;
        }
        Height.HeightUnit heightUnit = helpers.selectedItemOrNull(binding.spinnerHeightUnit, IndexToHeightUnitMapper.INSTANCE);
        Height height;
        // A height needs both a number and a chosen unit. If either is missing, height is stored
        // as null. Weight below follows the same rule.
        if (heightValue != null && heightUnit != null) {
            float floatValue = heightValue;
            height = new Height(floatValue, heightUnit);
        } else {
            height = null;
        }
        Float weightInput = StringsKt.toFloatOrNull(binding.editTextWeightValue.getText().toString());
        Float weightValue;
        if (weightInput != null) {
            weightValue = StringsKt.toFloatOrNull(helpers.formatEnglish(weightInput));
        } else {
            weightValue = null;
        }
        Weight.WeightUnit weightUnit = helpers.selectedItemOrNull(binding.spinnerWeightUnit, IndexToWeightUnitMapper.INSTANCE);
        Weight weight;
        if (weightValue != null && weightUnit != null) {
            float floatValue = weightValue;
            weight = new Weight(floatValue, weightUnit);
        } else {
            weight = null;
        }
        String diagnosis = binding.editTextDiagnosis.getText().toString();
        PatientData patientPrescriptionData = new PatientData(name, patientDob, age, gender, address, mobileNo, height,
                weight, diagnosis);
        String chiefComplaints = binding.editTextChiefComplaints.getText().toString();
        String clinicalFeatures = binding.editTextClinicalFeatures.getText().toString();
        String examination = binding.editTextExamination.getText().toString();
        String investigations = binding.editTextInvestigations.getText().toString();
        String advice = binding.editTextAdvice.getText().toString();
        String notes = binding.editTextNotes.getText().toString();
        String anythingElse = binding.editTextAnythingElse.getText().toString();
        Calendar prescriptionDate = this.date;
        // The drug list is copied, so later additions or removals in drugsList do not alter a
        // snapshot already taken as the baseline.
        ArrayList<Drug> drugs = new ArrayList<>(this.drugsList);
        // Only bit 2 is ever set here, and only when the notes checkbox is checked.
        int flags = binding.checkBoxNotesInclude.isChecked() ? 2 : 0;
        return new PartialPrescription(prescriptionDate, patientPrescriptionData, chiefComplaints, clinicalFeatures,
                examination, investigations, advice, notes, anythingElse, drugs, flags);
    }

    /**
     * Rebuilds the form snapshot on every call. The result is true if the carried dirty flag is
     * set or if any compared field differs from the baseline.
     */
    public final boolean hasUnsavedChanges() {
        return this.isChanged || !Objects.equals(buildPrescription(), this.initialPrescription);
    }

    /**
     * All validators run before anything is written. Every error message is collected into one
     * alert, and nothing is saved while any error exists.
     */
    public final void savePrescription() {
        EditTextValidator nameValidator = this.editTextValidator;
        MultiFieldValidator unitValidator = this.valueUnitValidator;
        StringBuilder builder = new StringBuilder();
        String[] errors = nameValidator.validateAll();
        String[] unitErrors = unitValidator.validateAll();
        // Both validateAll calls run before this check, so every field shows its own error state
        // even when the first validator already failed.
        boolean hasErrors = errors.length != 0 || unitErrors.length != 0;
        for (String error : errors) {
            FormUtils.helpers.appendLine(error, builder);
        }
        for (String error : unitErrors) {
            FormUtils.helpers.appendLine(error, builder);
        }
        if (hasErrors) {
            FormUtils.FormHelpers.showAlert(this, R.string.error, null, builder.toString(), android.R.string.ok,
                    null, null, null, null, 4044);
        }
        if (!hasErrors) {
            // The overlay goes up and isSaving is set, so back presses skip the dialog while the
            // asynchronous write runs.
            setLoading(true);
            Long id = this.prescriptionId;
            PartialPrescription partial = buildPrescription();
            PreferencesManager preferences = this.preferencesManager;
            DoctorProfile doctorProfile = preferences.getDoctorProfile();
            // The saved prescription combines the form snapshot with the doctor profile read from
            // preferences at save time.
            final Prescription prescription = new Prescription(partial.date, doctorProfile,
                    partial.patientPrescriptionData, partial.chiefComplaints, partial.clinicalFeatures,
                    partial.examination, partial.investigations, partial.advice, partial.notes,
                    partial.anythingElse, partial.drugs, partial.flags);
            // An update needs both edit mode and an id. A template copy or a brand-new form always
            // takes the insert branch below.
            if (this.isEditMode && id != null) {
                // Setting savedAt to the existing id marks which stored row the update operation
                // targets.
                prescription.savedAt = id;
                DbOperations operations = this.dbManager;
                DbOperations.Callback callback = new DbOperations.Callback() {
                    @Override
                    public final void onResult(Object result) {
                        // After an update the screen simply closes, with no navigation to another
                        // screen.
                        NewPrescriptionActivity.this.finish();
                    }
                };
                operations.dbHandler.post(new PrescriptionUpdateOperation(operations, prescription, callback));
            } else {
                EventLogger logger = new EventLogger(this, null);
                // The analytics event records only whether the diagnosis, investigations and
                // advice are non-empty, never their text.
                boolean containsDiagnosis = prescription.patientData.diagnosis.length() > 0;
                Bundle bundle = new Bundle();
                bundle.putString("ContainsDiagnosis", containsDiagnosis ? "yes" : "no");
                bundle.putString("ContainsInvestigations", prescription.investigations.length() > 0 ? "yes" : "no");
                bundle.putString("ContainsAdvice", prescription.advice.length() > 0 ? "yes" : "no");
                logger.logEvent("SaveNewPrescription", bundle);
                // The second event is sent only when a diagnosis is present and the logger does
                // not report itself as crashing. Any failure is handled by the logger, so the save
                // continues.
                if (containsDiagnosis && !EventLogger.isObjectCrashing(logger)) {
                    try {
                        logger.logEvent("SaveNewPrescriptionContainingDiagnosis", null);
                    } catch (Throwable e) {
                        EventLogger.handleThrowable(e, logger);
                    }
                }
                DbOperations operations = this.dbManager;
                DbOperations.Callback callback = new DbOperations.Callback() {
                    @Override
                    public final void onResult(Object result) {
                        UsageTracker usageTracker = UsageTracker.Companion.getInstance(NewPrescriptionActivity.this);
                        // The first successful insert flips the usage flag once and notifies its
                        // listener. Later saves find the flag already set and skip both steps.
                        if (!usageTracker.store.sharedPreferences.getBoolean("usage.hasUserCreatedPrescription", false)) {
                            usageTracker.store.sharedPreferences.edit().putBoolean("usage.hasUserCreatedPrescription", true).apply();
                            usageTracker.listener.onChanged();
                        }
                        // savedAt is read when the callback runs, after the write operation has
                        // finished.
                        ShowPrescriptionActivity.Companion.start(NewPrescriptionActivity.this, prescription.savedAt);
                        NewPrescriptionActivity.this.finish();
                    }
                };
                operations.dbHandler.post(new PrescriptionWriteOperation(operations, prescription, callback, 0));
            }
            // The diagnosis text is posted to the database separately from the prescription write,
            // in both the edit and the insert branch. An empty diagnosis posts nothing.
            String diagnosis = binding.editTextDiagnosis.getText().toString();
            if (diagnosis.length() > 0) {
                DbOperations operations = this.dbManager;
                operations.dbHandler.post(new DiagnosisOperation(operations, diagnosis, null, 0));
            }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so any Throwable is thrown as it is. The
        // RuntimeException return type lets callers write throw rethrow(...) so the compiler sees
        // the method end.
        throw (T) thrown;
    }

    /**
     * Value snapshot of the form without the doctor profile. Its equals decides whether the form
     * has changed since the baseline was taken.
     */
    public static final class PartialPrescription {
        public final Calendar date;
        public final PatientData patientPrescriptionData;
        public final String chiefComplaints;
        public final String clinicalFeatures;
        public final String examination;
        public final String investigations;
        public final String advice;
        public final String notes;
        public final String anythingElse;
        public final List<Drug> drugs;
        public final int flags;

        @SuppressWarnings("unchecked")
        public PartialPrescription(Calendar date, PatientData patientPrescriptionData, String chiefComplaints,
                String clinicalFeatures, String examination, String investigations, String advice, String notes,
                String anythingElse, List<? extends Drug> drugs, int flags) {
            this.date = date;
            this.patientPrescriptionData = patientPrescriptionData;
            this.chiefComplaints = chiefComplaints;
            this.clinicalFeatures = clinicalFeatures;
            this.examination = examination;
            this.investigations = investigations;
            this.advice = advice;
            this.notes = notes;
            this.anythingElse = anythingElse;
            this.drugs = (List<Drug>) drugs;
            this.flags = flags;
        }

        /**
         * Two snapshots are equal only when all eleven fields match, with the drug lists compared
         * in order.
         */
        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PartialPrescription)) {
                return false;
            }
            PartialPrescription partialPrescription = (PartialPrescription) o;
            return Objects.equals(this.date, partialPrescription.date)
                    && Objects.equals(this.patientPrescriptionData, partialPrescription.patientPrescriptionData)
                    && Objects.equals(this.chiefComplaints, partialPrescription.chiefComplaints)
                    && Objects.equals(this.clinicalFeatures, partialPrescription.clinicalFeatures)
                    && Objects.equals(this.examination, partialPrescription.examination)
                    && Objects.equals(this.investigations, partialPrescription.investigations)
                    && Objects.equals(this.advice, partialPrescription.advice)
                    && Objects.equals(this.notes, partialPrescription.notes)
                    && Objects.equals(this.anythingElse, partialPrescription.anythingElse)
                    && Objects.equals(this.drugs, partialPrescription.drugs)
                    && this.flags == partialPrescription.flags;
        }

        /**
         * Folds the fields in declaration order with multiplier 31, ending by adding flags. For
         * example, if every field hash is 1 and flags is 2, the result is
         * ((…(1·31+1)·31…)+1)·31+2.
         */
        @Override
        public final int hashCode() {
            int result = this.date.hashCode() * 31;
            result = (this.patientPrescriptionData.hashCode() + result) * 31;
            result = (this.chiefComplaints.hashCode() + result) * 31;
            result = (this.clinicalFeatures.hashCode() + result) * 31;
            result = (this.examination.hashCode() + result) * 31;
            result = (this.investigations.hashCode() + result) * 31;
            result = (this.advice.hashCode() + result) * 31;
            result = (this.notes.hashCode() + result) * 31;
            result = (this.anythingElse.hashCode() + result) * 31;
            return (this.drugs.hashCode() + result) * 31 + this.flags;
        }

        /**
         * Lists every field in declaration order, by name, for debugging.
         */
        @Override
        public final String toString() {
            return new StringBuilder("PartialPrescription(date=").append(this.date)
                    .append(", patientPrescriptionData=").append(this.patientPrescriptionData)
                    .append(", chiefComplaints=").append(this.chiefComplaints)
                    .append(", clinicalFeatures=").append(this.clinicalFeatures)
                    .append(", examination=").append(this.examination)
                    .append(", investigations=").append(this.investigations)
                    .append(", advice=").append(this.advice)
                    .append(", notes=").append(this.notes)
                    .append(", anythingElse=").append(this.anythingElse)
                    .append(", drugs=").append(this.drugs)
                    .append(", flags=").append(this.flags)
                    .append(')').toString();
        }
    }

    /**
     * Mutable holder of a drug row's position. It is shared by the row view and its button
     * listeners.
     */
    public static final class DrugViewTag {
        public int index;

        public DrugViewTag(int index) {
            this.index = index;
        }
    }
}
