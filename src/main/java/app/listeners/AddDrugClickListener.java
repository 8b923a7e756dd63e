/*
 * Click handler shared by two controls on the new-prescription screen, picking its action from the
 * kind fixed at construction. Kind 0 clears the patient's date of birth. Any other kind opens
 * DrugActivity to add a drug, unless a save is in progress.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelvanor.prescriptionmaker.DrugActivity;
import com.pelvanor.prescriptionmaker.NewPrescriptionActivity;

import databinding.NewPrescriptionBinding;
import kotlin.jvm.internal.Intrinsics;

public final class AddDrugClickListener implements View.OnClickListener {
    /**
     * Chosen once in the constructor; 0 clears the date of birth and every other value runs the
     * add-drug path.
     */
    public final int kind;
    public final NewPrescriptionActivity activity;

    public AddDrugClickListener(final NewPrescriptionActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final NewPrescriptionActivity activity = this.activity;
        switch(this.kind) {
        case 0:
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.setDob(null);
            break;
        default:
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // While a save runs, the tap is ignored, so the drug list cannot change under it.
            if (!activity.isSaving) {
                // Stores -1 instead of a list position, unlike the edit path in
                // DrugItemClickListener, which stores the tapped drug's index.
                activity.drugEditIndex = -1;
                Intent intent = new Intent(activity, DrugActivity.class);
                Bundle extras = new Bundle();
                extras.putInt(DrugActivity.EXTRA_DRUG_TYPE, 0);
                intent.putExtras(extras);
                // Uses request code 2, the same code as the edit path in DrugItemClickListener.
                activity.startActivityForResult(intent, 2);
                NewPrescriptionBinding binding = activity.binding;
                if (binding != null) {
                    binding.inputField.clearFocus();
                    return;
                }
                // Throws when binding has not been set yet, so the next line is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            break;
        }
    }
}
