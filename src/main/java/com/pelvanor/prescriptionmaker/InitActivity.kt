package com.pelvanor.prescriptionmaker

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import app.data.DataStore
import app.listeners.BaseActivity
import app.listeners.DialogButtonListener
import app.listeners.FormUtils
import app.model.DoctorProfile
import app.prefs.PreferencesManager
import app.ui2.DialogClickHandler
import app.validation.EditTextValidator
import billing.ProfilesManager

/**
 * The launcher. On the first start it asks for the doctor's profile, saves it as the first profile
 * and opens the main screen; later starts go straight to the main screen. Started with [EXTRA_MODE]
 * = [MODE_UPDATE_PROFILE] it edits the current profile and returns; with [MODE_NEW_PROFILE] (from
 * the profiles screen) it adds another profile, which becomes the active one, and returns.
 */
class InitActivity : BaseActivity() {
    companion object {
        const val EXTRA_MODE = "com.pelvanor.prescriptionmaker.Mode"
        const val MODE_SETUP = 0
        const val MODE_UPDATE_PROFILE = 1
        const val MODE_NEW_PROFILE = 2
    }

    private var mode = MODE_SETUP
    private lateinit var nameValidator: EditTextValidator
    private lateinit var initialProfile: DoctorProfile

    private lateinit var name: EditText
    private lateinit var qualification: EditText
    private lateinit var address: EditText
    private lateinit var registrationNo: EditText
    private lateinit var mobileNo: EditText
    private lateinit var hospitalName: EditText
    private lateinit var otherDetails: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A start without the extra, as from the launcher, is MODE_SETUP.
        mode = intent.getIntExtra(EXTRA_MODE, MODE_SETUP)
        val store = DataStore.SessionStoreFactory.getInstance(this)
        // Only the first-start mode skips the form once a profile exists. Editing and adding a
        // profile always show it.
        if (mode == MODE_SETUP && store.hasProfile()) {
            openMainScreen()
            return
        }
        setContentView(R.layout.activity_init)
        name = findViewById(R.id.editText_doctor_name)!!
        qualification = findViewById(R.id.editText_qualification)!!
        address = findViewById(R.id.editText_address)!!
        registrationNo = findViewById(R.id.editText_registration_no)!!
        mobileNo = findViewById(R.id.editText_mobile_no)!!
        hospitalName = findViewById(R.id.editText_hospital_name)!!
        otherDetails = findViewById(R.id.editText_other_details)!!
        if (mode == MODE_UPDATE_PROFILE) {
            setHomeUpEnabled(true)
            setTitle(R.string.menu_update_profile)
        } else if (mode == MODE_NEW_PROFILE) {
            setHomeUpEnabled(true)
            setTitle(R.string.new_profile)
        } else {
            setTitle(R.string.doctor_profile)
        }
        nameValidator = EditTextValidator(arrayOf(EditTextValidator.ValidatedField(
            name, findViewById<TextView>(R.id.textView_validator_doctor_name)!!)))
        nameValidator.attachFocusListeners()
        val profile = store.currentProfile?.doctorProfile
        // Filling only on a fresh start keeps the text the fields restore after a configuration
        // change.
        if (mode == MODE_UPDATE_PROFILE && profile != null && savedInstanceState == null) {
            name.setText(profile.name)
            qualification.setText(profile.qualification)
            address.setText(profile.address)
            registrationNo.setText(profile.registrationNo)
            mobileNo.setText(profile.mobileNo)
            hospitalName.setText(profile.hospitalName)
            otherDetails.setText(profile.otherDetails)
        }
        // Taken after filling, so back compares the form with the profile it opened with.
        initialProfile = buildProfile()
        findViewById<TextView>(R.id.button_proceed)!!.setOnClickListener { proceed() }
    }

    /**
     * Each field is trimmed, so padding alone is neither saved nor counted as an edit on back.
     */
    private fun buildProfile() = DoctorProfile(
        name.text.toString().trim(),
        qualification.text.toString().trim(),
        address.text.toString().trim(),
        registrationNo.text.toString().trim(),
        mobileNo.text.toString().trim(),
        hospitalName.text.toString().trim(),
        otherDetails.text.toString().trim()
    )

    /** The form's button. */
    fun proceed() = continueSetup()

    /**
     * Saves the profile when the form is valid: the first one through the store, later ones over
     * the current profile. Then the first start goes on to the main screen, an edit returns.
     */
    fun continueSetup() {
        // Only the name is validated; every other field may be left empty.
        val errors = nameValidator.validateAll()
        if (errors.isNotEmpty()) {
            // One error per line.
            FormUtils.showAlert(this, R.string.error, null, errors.joinToString("\n"), android.R.string.ok)
            return
        }
        if (mode == MODE_NEW_PROFILE) {
            val store = DataStore.SessionStoreFactory.getInstance(this)
            store.addProfile(buildProfile())
            // The store made the new profile the current one; the main list follows it.
            ProfilesManager.get(this).activeProfileId = store.currentProfileId
            finish()
            return
        }
        // Setup and editing both save through the preferences. The mode only decides between
        // returning and opening the main screen.
        PreferencesManager.getInstance(this).saveDoctorProfile(buildProfile())
        if (mode == MODE_UPDATE_PROFILE) {
            finish()
        } else {
            openMainScreen()
        }
    }

    private fun openMainScreen() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing keeps the form out of the back stack, so back from the main screen does not
        // return to it.
        finish()
    }

    /** An edited profile asks whether to save (continueSetup) or discard (finish). */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Only editing asks. Setup and a new profile go back without saving, and an unchanged edit
        // goes back silently.
        if (mode == MODE_UPDATE_PROFILE && buildProfile() != initialProfile) {
            FormUtils.showAlert(
                this, R.string.profile_save_ques_title, R.string.profile_save_ques_message, null,
                R.string.save, R.string.discard, android.R.string.cancel,
                DialogButtonListener(this, 2), DialogClickHandler(this, 3)
            )
        } else {
            super.onBackPressed()
        }
    }
}
