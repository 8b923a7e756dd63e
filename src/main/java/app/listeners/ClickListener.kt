package app.listeners

import android.app.DatePickerDialog
import android.view.View
import com.pelvanor.prescriptionmaker.AnalysisActivity
import com.pelvanor.prescriptionmaker.NewPrescriptionActivity
import com.pelvanor.prescriptionmaker.R
import com.pelvanor.prescriptionmaker.ui.ProfilesActivity
import java.util.Calendar

/**
 * Click listener shared by several screens; [kind] selects which action runs.
 */
class ClickListener (

    /**
     * The first object the action works on: an activity, an index holder or a view holder.
     */
    val host: Any,

    /**
     * Another object that is needed inside [onClick] which can vary w.r.t. [host].
     */
    val argument: Any,

    /**
     * The type of listener this class should handle.
     */
    val kind: Int

): View.OnClickListener {

    override fun onClick(view: View) {
        // kind 0 opens a date picker, kind 1 removes a drug row, and any other value switches the
        // active profile.
        when (kind) {
            0 -> {
                host as AnalysisActivity
                argument as DatePickerDialog.OnDateSetListener
                DatePickerDialog(host, 3, argument, host.toDate[Calendar.YEAR], host.toDate[Calendar.MONTH], host.toDate[Calendar.DAY_OF_MONTH]).apply {
                    setTitle(R.string.to)
                }.show()
            }

            1 -> {
                host as NewPrescriptionActivity.DrugViewTag
                argument as NewPrescriptionActivity
                // Removing a row shifts later views down by one, so every tag from the removed
                // index onward is renumbered to its new position. This relies on drugsList and
                // viewGroupDrugs holding the same entries in the same order.
                host.index.let {
                    argument.drugsList.removeAt(it)
                    argument.viewGroupDrugs.removeViewAt(it)
                    with (argument.drugsList.size) {
                        for (i in it until this)
                            (argument.viewGroupDrugs.getChildAt(i).tag as NewPrescriptionActivity.DrugViewTag).index = i
                    }
                }
            }

            else -> {
                host as ProfilesActivity.ViewHolder
                argument as ProfilesActivity
                host.adapterPosition.let(argument.profiles::get).apply {
                    // Clicking the profile that is already active changes nothing.
                    if (argument.activeProfileId == id)
                        return@apply
                    argument.profilesManager.activeProfileId = id
                    argument.reloadProfiles()
                }
            }
        }
    }
}
