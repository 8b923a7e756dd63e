/*
 * Click handler for three actions on the new-prescription screen, chosen by the kind given at
 * construction. Kind 0 saves the prescription unless a save is already running. Kind 1 resets the
 * prescription date to now. Any other kind opens the premium purchase screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.pelvanor.prescriptionmaker.NewPrescriptionActivity;
import com.pelvanor.prescriptionmaker.PremiumPurchaseActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

public final class PrescriptionClickListener implements View.OnClickListener {
    public final int kind;
    public final NewPrescriptionActivity activity;

    public PrescriptionClickListener(final NewPrescriptionActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        NewPrescriptionActivity activity = this.activity;
        switch (this.kind) {
        case 0:
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // The isSaving check keeps repeated taps from starting a second save while one is in
            // progress.
            if (!activity.isSaving)
                activity.savePrescription();
            break;
        case 1:
            Intrinsics.checkNotNullParameter(activity, "this$0");
            Calendar date = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(date, "getInstance()");
            // Replaces both the date and the time of day with the current moment.
            activity.setDate(date);
            break;
        default:
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.startActivity(new Intent(activity, PremiumPurchaseActivity.class));
            break;
        }
    }
}
