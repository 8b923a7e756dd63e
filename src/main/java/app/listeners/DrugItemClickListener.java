/*
 * Click handler for a single row in the drug list of the new-prescription screen, built with that
 * row's view tag. Kind 0 opens DrugActivity to edit the drug at the tagged position, passing its
 * type and contents as extras. Any other kind shows a two-item dialog whose choice
 * DialogActionClickListener turns into moving the drug up or down the list.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pelvanor.prescriptionmaker.DrugActivity;
import com.pelvanor.prescriptionmaker.NewPrescriptionActivity;
import com.pelvanor.prescriptionmaker.R;

import databinding.NewPrescriptionBinding;
import app.json.DrugJsonEncoder;
import app.model.CustomDrug;
import app.model.DefaultDrug;
import app.model.Drug;
import kotlin.jvm.internal.Intrinsics;

public final class DrugItemClickListener implements View.OnClickListener {
    public final NewPrescriptionActivity activity;
    /**
     * The position is read from this tag on each click, so the tag must still hold the row's
     * current index after rows are reordered.
     */
    public final NewPrescriptionActivity.DrugViewTag drugIndexHolder;
    public final int kind;

    public DrugItemClickListener(final NewPrescriptionActivity activity, final NewPrescriptionActivity.DrugViewTag drugIndexHolder, final int kind) {
        this.kind = kind;
        this.activity = activity;
        this.drugIndexHolder = drugIndexHolder;
    }

    @Override
    public final void onClick(final View v) {
        final NewPrescriptionActivity activity = this.activity;
        final NewPrescriptionActivity.DrugViewTag holder = this.drugIndexHolder;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$drugIndexHolder");
        switch (this.kind) {
        case 0:
            // Stores the tapped position, so a result returned from DrugActivity can refer to this
            // entry; the add path stores -1 instead.
            activity.drugEditIndex = holder.index;
            final var drug = (Drug) activity.drugsList.get(holder.index);
            Intrinsics.checkNotNullExpressionValue(drug, "drugsList[index]");
            Intent intent = new Intent(activity, DrugActivity.class);
            Bundle extras = new Bundle();
            // A default drug is sent as the string form of its JSON array encoding, and a custom
            // drug as its plain text; each goes under EXTRA_DRUG with a matching type flag.
            if (drug instanceof DefaultDrug) {
                extras.putInt(DrugActivity.EXTRA_DRUG_TYPE, DrugActivity.TYPE_DEFAULT);
                String defDrug = DrugJsonEncoder.encodeDefaultDrugToJSONArray((DefaultDrug) drug).toString();
                Intrinsics.checkNotNullExpressionValue(defDrug, "encodeDefaultDrugToJSONA…y(defaultDrug).toString()");
                extras.putString(DrugActivity.EXTRA_DRUG, defDrug);
            } else if (drug instanceof CustomDrug) {
                extras.putInt(DrugActivity.EXTRA_DRUG_TYPE, DrugActivity.TYPE_CUSTOM);
                String custDrug = ((CustomDrug) drug).drugText;
                extras.putString(DrugActivity.EXTRA_DRUG, custDrug);
            }
            intent.putExtras(extras);
            // Request code 2, the same one the add-drug path in AddDrugClickListener uses.
            activity.startActivityForResult(intent, 2);
            NewPrescriptionBinding binding = activity.binding;
            if (binding != null) {
                binding.inputField.clearFocus();
                return;
            }
            // Throws when binding has not been set yet, so the next line is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        default:
            // Offer "move up" / "move down" for the drug at this index
            final DialogActionClickListener actionListener = new DialogActionClickListener(holder, activity, 0);
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // The item order decides the indices 0 and 1 that DialogActionClickListener treats as up
            // and down.
            final CharSequence[] items = AppUtils.getStrings(new int[]{R.string.move_up, R.string.move_down}, activity);
            builder.setItems(items, actionListener);
            builder.create().show();
            break;
        }
    }
}
