/*
 * Routes clicks from several screens through one listener. The int kind, fixed at construction,
 * picks a branch, and arg1 and arg2 are cast to whatever that branch needs, so a mismatched pair
 * fails with ClassCastException only when clicked. Kinds 0, 3 and 4 open date or time pickers
 * seeded from a Calendar, and kind 1 forwards to a dialog listener as a positive button press.
 * Kind 2 changes the current profile's language in storage and in the cached profile, and any
 * other kind asks the user to confirm deleting a profile. No state is kept beyond the three final
 * fields.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pelvanor.prescriptionmaker.AnalysisActivity;
import com.pelvanor.prescriptionmaker.LanguageActivity;
import com.pelvanor.prescriptionmaker.NewPrescriptionActivity;
import com.pelvanor.prescriptionmaker.R;
import com.pelvanor.prescriptionmaker.customviews.DateControl;
import com.pelvanor.prescriptionmaker.ui.ProfilesActivity;

import java.util.ArrayList;
import java.util.Calendar;

import model.Profile;
import app.languages.Languages;
import languages.LanguagesManager;
import app.data.DataStore;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Untyped payloads whose meaning depends on kind; each branch casts them to the types it
     * expects.
     */
    public final Object arg1;
    public final Object arg2;
    /**
     * Branch selector; every value outside 0 to 4 falls through to the profile deletion branch.
     */
    public final int kind;

    public ActionClickListener(Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                AnalysisActivity analysisActivity = (AnalysisActivity) arg1;
                DatePickerDialog.OnDateSetListener fromDateSetListener = (DatePickerDialog.OnDateSetListener) arg2;
                // Calendar.get with 1, 2 and 5 reads YEAR, MONTH and DAY_OF_MONTH, so the picker
                // opens on the activity's current from date; MONTH is zero-based, which is what
                // DatePickerDialog expects.
                Calendar fromDate = analysisActivity.fromDate;
                // Theme 3 is the legacy holo light dialog theme
                Dialog fromDialog = new DatePickerDialog(analysisActivity, 3, fromDateSetListener, fromDate.get(1),
                        fromDate.get(2), fromDate.get(5));
                fromDialog.setTitle(R.string.from);
                fromDialog.show();
                break;
            case 1:
                DialogInterface.OnClickListener dialogListener = (DialogInterface.OnClickListener) arg1;
                AlertDialog dialog = (AlertDialog) arg2;
                // A null listener turns the click into a no-op; otherwise the dialog is handed to
                // it with BUTTON_POSITIVE, as if its own positive button had been pressed.
                if (dialogListener != null) {
                    dialogListener.onClick(dialog, AlertDialog.BUTTON_POSITIVE);
                }
                break;
            case 2:
                LanguageActivity.ViewHolder holder = (LanguageActivity.ViewHolder) arg1;
                LanguageActivity activity = (LanguageActivity) arg2;
                // The adapter position indexes the Languages values, so row order in the list must
                // match that array; a position of -1 would throw ArrayIndexOutOfBoundsException.
                int language = Languages.values()[holder.getAdapterPosition()];
                // Zero is treated as the unset value: the Intrinsics call throws
                // UninitializedPropertyAccessException, so the throw null after it never runs.
                if (activity.selectedLanguageField == 0) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedLanguageField");
                    throw null;
                }
                // Tapping the language that is already selected skips the write and the refresh.
                if (activity.selectedLanguageField != language) {
                    activity.selectedLanguageField = language;
                    LanguagesManager languagesManager = activity.languagesManager;
                    if (languagesManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("languagesManager");
                        throw null;
                    }
                    DataStore profileManager = languagesManager.getProfileManager(activity);
                    String languageName = Languages.name(language);
                    // The stored row is updated first, then the in-memory cached profile is
                    // replaced, so later reads of cachedProfile see the new language without
                    // reloading.
                    long profileId = profileManager.getCurrentProfileId();
                    profileManager.dao.updateLanguage(profileId, languageName);
                    Profile currentProfile = profileManager.cachedProfile;
                    if (currentProfile != null) {
                        // If no profile is cached, only the stored row changes.
                        Profile updatedProfile = Profile.copy(currentProfile, null, null, null, languageName, 15);
                        // The copy does not carry the id over
                        updatedProfile.id = currentProfile.id;
                        profileManager.cachedProfile = updatedProfile;
                    }
                    // Rebinds every row so the list reflects the new selection.
                    activity.adapter.notifyDataSetChanged();
                }
                break;
            case 3:
                NewPrescriptionActivity prescriptionActivity = (NewPrescriptionActivity) arg1;
                TimePickerDialog.OnTimeSetListener timePickListener = (TimePickerDialog.OnTimeSetListener) arg2;
                Calendar calendar = prescriptionActivity.date;
                TimePickerDialog timeDialog = new TimePickerDialog(prescriptionActivity, 3, timePickListener,
                        calendar.get(11), calendar.get(12), false);
                timeDialog.setTitle(R.string.time_label);
                timeDialog.show();
                break;
            case 4:
                DateControl dateControl = (DateControl) arg1;
                DatePickerDialog.OnDateSetListener dateSetListener = (DatePickerDialog.OnDateSetListener) arg2;
                Calendar date = dateControl.getDate();
                // A control with no date yet opens on today.
                if (date == null) {
                    date = Calendar.getInstance();
                }
                Dialog dateDialog = new DatePickerDialog(dateControl.getContext(), 3, dateSetListener, date.get(1),
                        date.get(2), date.get(5));
                dateDialog.setTitle(dateControl.getLabel());
                dateDialog.show();
                break;
            default:
                ProfilesActivity.ViewHolder profileHolder = (ProfilesActivity.ViewHolder) arg1;
                ProfilesActivity profilesActivity = (ProfilesActivity) arg2;
                // The holder's adapter position picks the profile at that index, so profiles must
                // be in the same order as the adapter rows.
                int position = profileHolder.getAdapterPosition();
                ArrayList<Profile> profiles = profilesActivity.profiles;
                if (profiles == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("profiles");
                    throw null;
                }
                Profile profile = profiles.get(position);

                // Nothing is removed here; the alert carries a DialogActionClickListener built
                // with the activity, the chosen profile and kind 1 to act on the user's answer.
                FormUtils.FormHelpers.showAlert(profilesActivity, R.string.dialog_delete_profile_title,
                        R.string.dialog_delete_profile_message, null, R.string.yes, R.string.no,
                        null, new DialogActionClickListener(profilesActivity, profile, 1), null, 3736);
                break;
        }
    }
}
