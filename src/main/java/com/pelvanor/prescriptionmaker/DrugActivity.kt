/*
 * Collects one drug, as plain text or as structured parts, and returns it to the calling form
 * under the same extra keys and type codes the form uses to start it. Both text fields are backed
 * by SuggestionAdapters whose loaders get the database and main handlers and search recently used
 * drugs. Choosing a suggestion fills the fields; deleting one is posted as a change to those
 * records. returnDrug is the only path to RESULT_OK: it writes the extras, posts the recents
 * update and finishes. onDestroy cancels pending searches.
 */
package com.pelvanor.prescriptionmaker

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.json.DrugJsonEncoder
import app.listeners.AppUtils
import app.listeners.BaseActivity
import app.listeners.FormUtils
import app.model.CustomDrug
import app.model.DefaultDrug
import app.model.Drug
import app.prescription.db.CustomDrugArrayLoader
import app.prescription.db.CustomDrugOperation
import app.prescription.db.DbOperations
import app.prescription.db.DefaultDrugArrayLoader
import app.prescription.db.PrescriptionManager
import app.prescription.db.SearchExecutor
import app.prescription2.DosageForm
import app.prescription2.Dose
import app.prescription2.Duration
import app.prescription2.Frequency
import app.prescription2.LocalizedOption
import app.prescription2.Strength
import app.ui2.ViewClickHandler
import app.validation.EditTextValidator
import app.validation.MultiFieldValidator
import org.json.JSONArray
import recents.CustomDrugRecord
import recents.DefaultDrugUsage
import ui.suggestion.HeaderSpinnerAdapter
import ui.suggestion.SuggestionAdapter
import java.util.Calendar

/**
 * The drug editor, started for result 2 by the prescription form with [EXTRA_DRUG_TYPE] 0 for a new
 * drug, 1 with a default drug's JSON array or 2 with a custom drug's text in [EXTRA_DRUG] to edit
 * one. A free-text drug is written on the screen, a structured one in the dialog of
 * [showDrugDialog] (the add button, ViewClickHandler kind 3). The result is the drug in the same
 * form with RESULT_OK, and the drug is recorded as recently used, so typing offers it again.
 */
class DrugActivity : BaseActivity() {
    /**
     * Keys and type values are shared with the caller, and the result uses the same ones, so the
     * form reads its answer the way it wrote its request. Type 0, a new drug, has no constant.
     */
    companion object {
        const val EXTRA_DRUG_TYPE = "DrugType"
        const val EXTRA_DRUG = "Drug"
        const val TYPE_DEFAULT = 1
        const val TYPE_CUSTOM = 2
    }

    lateinit var dbOperations: DbOperations
    lateinit var drugText: AutoCompleteTextView
    lateinit var customDrugSuggestions: SuggestionAdapter<CustomDrugRecord, CustomDrug>

    /** The fields of the structured drug's dialog, once it has been shown. */
    var drugDialog: DrugDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drug)
        setHomeUpEnabled(true)
        val type = intent.getIntExtra(EXTRA_DRUG_TYPE, 0)
        // Any type but 0, even an unknown one, gets the edit title.
        setTitle(if (type == 0) R.string.add_drug else R.string.edit_drug)
        dbOperations = DbOperations.INSTANCE.getInstance(this)
        drugText = findViewById(R.id.editText_drug_text)!!
        // The free-text field suggests recent custom drugs, loaded by a CustomDrugArrayLoader that
        // is given the database and main handlers.
        customDrugSuggestions = object : SuggestionAdapter<CustomDrugRecord, CustomDrug>(this) {
            // Called from the adapter's constructor, so it reads nothing of this object.
            override fun createSearchProvider(searchListener: SearchExecutor.SearchListener<CustomDrugRecord>) =
                DbOperations.INSTANCE.getInstance(activity).let { CustomDrugArrayLoader(searchListener, it, it.dbHandler, it.mainHandler) }

            override fun toSuggestion(searchType: CustomDrugRecord): CustomDrug = searchType.drug

            override fun formatSuggestion(suggestion: CustomDrug, context: Context): String = suggestion.drugText

            // false stops AutoCompleteTextView from filtering on this text, so the drop-down does
            // not reopen for the drug just chosen.
            override fun onSuggestionSelected(suggestion: CustomDrug) = drugText.setText(suggestion.drugText, false)

            override fun onSuggestionDeleted(suggestion: CustomDrug) {
                // Posted to the database thread with kind 1; returnDrug posts the same operation
                // with kind 0 for a returned custom drug.
                dbOperations.dbHandler.post(CustomDrugOperation(dbOperations, suggestion, null, 1))
            }
        }
        customDrugSuggestions.attachTo(drugText)
        val textValidator = EditTextValidator(arrayOf(EditTextValidator.ValidatedField(
            drugText, findViewById<TextView>(R.id.textView_validator_drug_text)!!)))
        findViewById<View>(R.id.button_save_drug_text)!!.setOnClickListener {
            // validateAll returns the errors it shows, and an empty result means valid. The text
            // is trimmed, so "  abc " comes back as "abc".
            if (textValidator.validateAll().isEmpty()) returnDrug(CustomDrug(drugText.text.toString().trim()))
        }
        findViewById<View>(R.id.button_add_drug)!!.setOnClickListener(ViewClickHandler(this, 3))
        // Runs only on first creation, so a re-created screen keeps what was typed. Type 0 or any
        // unknown type starts empty.
        if (savedInstanceState == null) {
            val drug = intent.getStringExtra(EXTRA_DRUG)
            when (type) {
                // The default drug's extra is a JSON array; once decoded, it opens in the dialog
                // for editing.
                TYPE_DEFAULT -> showDrugDialog(DrugJsonEncoder.decodeDrug(JSONArray(drug)))
                TYPE_CUSTOM -> drugText.setText(drug, false)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        customDrugSuggestions.cancelSearch()
        // Only the latest dialog's adapter is reachable here; each earlier one was cancelled when
        // showDrugDialog replaced it.
        drugDialog?.suggestions?.cancelSearch()
    }

    /**
     * Shows the structured drug's dialog, filled from [drug] or empty for a new one. Save keeps the
     * dialog open while a field is invalid; a valid drug is returned.
     */
    fun showDrugDialog(drug: DefaultDrug?) {
        // Each call inflates new fields, so nothing typed in an earlier dialog carries over.
        val fields = DrugDialog(layoutInflater.inflate(R.layout.dialog_drug, null))
        drugDialog?.suggestions?.cancelSearch()
        drugDialog = fields
        if (drug != null) fields.fill(drug)
        // The positive button gets no handler here; a null listener still creates the button.
        val dialog = AlertDialog.Builder(this)
            .setTitle(if (drug == null) R.string.add_drug else R.string.edit_drug)
            .setView(fields.view)
            .setPositiveButton(R.string.save, null)
            .setNegativeButton(android.R.string.cancel, null)
            .show()
        // Set after show because AlertDialog dismisses on any button through its own handler. This
        // listener replaces that handler, so an invalid drug keeps the dialog open with its errors
        // shown.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            if (fields.validate()) {
                dialog.dismiss()
                returnDrug(fields.build())
            }
        }
    }

    /** Records the drug as recently used and returns it to the form. */
    fun returnDrug(drug: Drug) {
        val extras = Bundle()
        // The result type follows the drug's class. A drug of neither class returns RESULT_OK with
        // no extras and records nothing.
        if (drug is DefaultDrug) {
            extras.putInt(EXTRA_DRUG_TYPE, TYPE_DEFAULT)
            extras.putString(EXTRA_DRUG, DrugJsonEncoder.encodeDefaultDrugToJSONArray(drug).toString())
            onRecentDrugs { it.defaultDrugDao.addRecentDefaultDrug(DefaultDrugUsage(Calendar.getInstance(), drug)) }
        } else if (drug is CustomDrug) {
            extras.putInt(EXTRA_DRUG_TYPE, TYPE_CUSTOM)
            extras.putString(EXTRA_DRUG, drug.drugText)
            dbOperations.dbHandler.post(CustomDrugOperation(dbOperations, drug, null, 0))
        }
        // finish follows right after posting; the recents writes run later on the database thread.
        setResult(Activity.RESULT_OK, Intent().putExtras(extras))
        finish()
    }

    /** Runs [action] on the database thread, holding the manager's lock as the loaders do. */
    private fun onRecentDrugs(action: (PrescriptionManager) -> Unit) {
        // The action is posted, not run, so the caller never blocks on the database. Synchronizing
        // on blockingManager keeps it from overlapping other work holding that lock.
        dbOperations.dbHandler.post {
            val manager = dbOperations.blockingManager
            synchronized(manager) { action(manager) }
        }
    }

    /**
     * Installs a HeaderSpinnerAdapter with the labels and the header string, and returns the same
     * spinner, so the fields below are typed as Spinner.
     */
    private fun spinner(spinner: Spinner, labels: Array<String>, header: Int) = spinner.apply {
        adapter = HeaderSpinnerAdapter(this@DrugActivity, labels, header)
    }

    private fun labels(labelRes: List<Int>): Array<String> = AppUtils.getStrings(labelRes.toIntArray(), this)

    /** The structured drug's fields: each part of a DefaultDrug, its options from app/prescription2. */
    inner class DrugDialog(val view: View) {
        private fun <T : View> find(id: Int): T = view.findViewById<T>(id)!!

        val name: AutoCompleteTextView = find(R.id.editText_drug_name)
        val strengthValue: EditText = find(R.id.editText_strength_value)
        // Each spinner's labels are built from the same option list that fill and build index, so
        // a position means the same option in all three.
        val strengthUnit = spinner(find(R.id.spinner_strength_unit),
            labels(Strength.StrengthUnit.units.map { it.labelRes }), R.string.unit)
        val dosageForm = spinner(find(R.id.spinner_dosage_form),
            labels(DosageForm.dosageForms.map { it.labelRes }), R.string.drug_dosage_form)
        val route = spinner(find(R.id.spinner_route),
            labels(LocalizedOption.routes.map { it.labelRes }), R.string.drug_route)
        val doseValue: EditText = find(R.id.editText_dose_value)
        val doseUnit = spinner(find(R.id.spinner_dose_unit),
            labels(Dose.DoseUnit.units.map { it.labelRes }), R.string.unit)
        val direction = spinner(find(R.id.spinner_direction),
            labels(LocalizedOption.mealTimings.map { it.labelRes }), R.string.drug_direction)
        val frequency = spinner(find(R.id.spinner_frequency),
            labels(Frequency.frequencies.map { it.labelRes }), R.string.drug_frequency)
        val durationValue: EditText = find(R.id.editText_duration_value)
        // A duration unit's label is a plural; the spinner shows its "other" form.
        val durationUnit = spinner(find(R.id.spinner_duration_unit),
            Duration.DurationUnit.units.map { resources.getQuantityString(it.pluralRes, 2) }.toTypedArray(), R.string.unit)
        val totalQuantity: EditText = find(R.id.editText_total_quantity)
        val instructions: EditText = find(R.id.editText_instructions)

        // Only the name has its own validator; instructions and total quantity have none.
        val nameValidator = EditTextValidator(arrayOf(EditTextValidator.ValidatedField(
            name, find(R.id.textView_validator_drug_name))))
        // Each group pairs a value with its unit and one error view, matching the pairs that build
        // keeps only when both are set.
        val unitValidator = MultiFieldValidator(arrayOf(
            MultiFieldValidator.ValidatedFieldGroup(strengthValue, strengthUnit, find(R.id.textView_validator_strength)),
            MultiFieldValidator.ValidatedFieldGroup(doseValue, doseUnit, find(R.id.textView_validator_dose)),
            MultiFieldValidator.ValidatedFieldGroup(durationValue, durationUnit, find(R.id.textView_validator_duration))))

        /** Recently used structured drugs whose name holds the typed text; picking one fills the fields. */
        val suggestions = object : SuggestionAdapter<DefaultDrugUsage, DefaultDrug>(this@DrugActivity) {
            override fun createSearchProvider(searchListener: SearchExecutor.SearchListener<DefaultDrugUsage>) =
                DbOperations.INSTANCE.getInstance(activity).let { DefaultDrugArrayLoader(searchListener, it, it.dbHandler, it.mainHandler) }

            override fun toSuggestion(searchType: DefaultDrugUsage): DefaultDrug = searchType.drug

            override fun formatSuggestion(suggestion: DefaultDrug, context: Context): String = suggestion.describe(context)

            override fun onSuggestionSelected(suggestion: DefaultDrug) = fill(suggestion)

            override fun onSuggestionDeleted(suggestion: DefaultDrug) =
                onRecentDrugs { it.defaultDrugDao.deleteRecentDefaultDrug(suggestion) }
        }

        // Comes after every property, so the adapter and the validators already exist when
        // attached.
        init {
            suggestions.attachTo(name)
            nameValidator.attachFocusListeners()
            unitValidator.attachListeners()
        }

        // Every text field is written, empty when the drug lacks that part, so filling over an
        // earlier choice leaves none of its text. Numbers go through formatEnglish.
        fun fill(drug: DefaultDrug) = FormUtils.run {
            name.setText(drug.name, false)
            strengthValue.setText(drug.strength?.let { formatEnglish(it.value) } ?: "")
            strengthUnit.setSelectedValue(drug.strength?.unit, Strength.StrengthUnit.units)
            dosageForm.setSelectedValue(drug.preparation, DosageForm.dosageForms)
            route.setSelectedValue(drug.route, LocalizedOption.routes)
            doseValue.setText(drug.dose?.let { formatEnglish(it.value) } ?: "")
            doseUnit.setSelectedValue(drug.dose?.unit, Dose.DoseUnit.units)
            direction.setSelectedValue(drug.direction, LocalizedOption.mealTimings)
            frequency.setSelectedValue(drug.frequency, Frequency.frequencies)
            durationValue.setText(drug.duration?.let { formatEnglish(it.value) } ?: "")
            durationUnit.setSelectedValue(drug.duration?.unit, Duration.DurationUnit.units)
            totalQuantity.setText(drug.totalQuantity?.toString() ?: "")
            instructions.setText(drug.otherInstructions)
        }

        /** Shows every field's error; true when there is none. */
        fun validate(): Boolean {
            // Both validators run before the results are combined, so each field shows its error.
            // Putting the two calls inside && would skip the units whenever the name fails.
            val nameErrors = nameValidator.validateAll()
            val unitErrors = unitValidator.validateAll()
            return nameErrors.isEmpty() && unitErrors.isEmpty()
        }

        /** The drug of the fields; a value without its unit, or a unit without its value, is left out. */
        fun build(): DefaultDrug = FormUtils.run {
            // toFloatOrNull turns empty or non-numeric text such as "5 mg" into no value. So "500"
            // with a unit chosen gives a strength, while "5 mg" with a unit gives none.
            val strength = strengthValue.text.toString().toFloatOrNull()
            // The lambda turns the chosen spinner position into the option from the same list its
            // labels came from.
            val strengthIn = strengthUnit.selectedItemOrNull { Strength.StrengthUnit.units[it] }
            val dose = doseValue.text.toString().toFloatOrNull()
            val doseIn = doseUnit.selectedItemOrNull { Dose.DoseUnit.units[it] }
            val duration = durationValue.text.toString().toFloatOrNull()
            val durationIn = durationUnit.selectedItemOrNull { Duration.DurationUnit.units[it] }
            // Arguments are positional, in DefaultDrug's order. The quantity must parse as an
            // integer, so "2.5" is left out, and the name and instructions are trimmed.
            DefaultDrug(
                name.text.toString().trim(),
                if (strength != null && strengthIn != null) Strength(strength, strengthIn) else null,
                dosageForm.selectedItemOrNull { DosageForm.dosageForms[it] },
                route.selectedItemOrNull { LocalizedOption.routes[it] },
                if (dose != null && doseIn != null) Dose(dose, doseIn) else null,
                direction.selectedItemOrNull { LocalizedOption.mealTimings[it] },
                frequency.selectedItemOrNull { Frequency.frequencies[it] },
                if (duration != null && durationIn != null) Duration(duration, durationIn) else null,
                totalQuantity.text.toString().toIntOrNull(),
                instructions.text.toString().trim()
            )
        }
    }
}
