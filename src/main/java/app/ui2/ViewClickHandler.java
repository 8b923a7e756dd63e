/*
 * Routes a view click to an action picked by an integer kind fixed at construction, casting the
 * stored target to the type that kind expects. Kinds 3 to 8 open the drug dialog, proceed from the
 * init screen, forward the click to a Kotlin function, clear a date control, clear the export
 * selection, or launch a document picker for import. Any other kind starts the export screen from
 * the data-management screen. A target that does not match its kind fails with ClassCastException
 * only when the click happens.
 */
package app.ui2;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.pelvanor.prescriptionmaker.DrugActivity;
import com.pelvanor.prescriptionmaker.InitActivity;
import com.pelvanor.prescriptionmaker.R;
import com.pelvanor.prescriptionmaker.customviews.DateControl;
import com.pelvanor.prescriptionmaker.ui.managedata.ExportPrescriptionsActivity;
import com.pelvanor.prescriptionmaker.ui.managedata.ImportPrescriptionsActivity;
import com.pelvanor.prescriptionmaker.ui.managedata.ManageDataActivity;

import app.listeners.FormUtils;
import app.utils.ContextExtensions;

import kotlin.jvm.internal.Intrinsics;

// Dispatches view clicks to the owning screen or view selected by kind.
public final class ViewClickHandler implements View.OnClickListener {

    @Override
    public final void onClick(View it) {

        // kind selects the target type; cases 3 to 8 are explicit and every other value falls to
        // default.
        switch (kind) {
            // Passing null to showDrugDialog comes from the click itself, with no drug taken from
            // the view.
            case 3: {
                DrugActivity activity = (DrugActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.showDrugDialog(null);
                return;
            }
            case 4: {
                InitActivity activity = (InitActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.proceed();
                return;
            }
            case 5: {
                // Case 5 wraps a plain Kotlin lambda, so the clicked view reaches it unchanged.
                kotlin.jvm.functions.Function1<View, kotlin.Unit> function = (kotlin.jvm.functions.Function1<View, kotlin.Unit>) target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(it);
                return;
            }
            case 6: {
                DateControl dateControl = (DateControl) target;
                Intrinsics.checkNotNullParameter(dateControl, "this$0");
                // The date is cleared before the optional listener is told, so a listener that
                // reads the control sees the cleared state; the listener receives null as the new
                // date.
                dateControl.setDate(null);
                kotlin.jvm.functions.Function1<java.util.Calendar, kotlin.Unit> listener = dateControl.getOnDateChangeListener();
                if (listener != null) {
                    listener.invoke(null);
                }
                return;
            }
            case 7: {
                ExportPrescriptionsActivity activity = (ExportPrescriptionsActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The selection is reset before refreshViews so the redraw shows nothing selected.
                activity.selection = null;
                activity.refreshViews();
                return;
            }
            case 8: {
                ImportPrescriptionsActivity activity = (ImportPrescriptionsActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent openingIntent = new Intent();
                openingIntent.setAction("android.intent.action.OPEN_DOCUMENT");
                openingIntent.setType("*/*");
                openingIntent.addCategory("android.intent.category.OPENABLE");
                // When the helper reports that it could not start the picker, an error alert with
                // a single OK button is shown instead.
                if (!ContextExtensions.tryStartActivityForResult(activity, openingIntent, ImportPrescriptionsActivity.REQUEST_OPEN_FILE)) {
                    FormUtils.showAlert(activity, R.string.error, R.string.dialog_message_no_app_to_import, null, android.R.string.ok,
                            null, null, null, null, 4056);
                }
                return;
            }
            // Kinds 0 to 2 and anything above 8 all reach this branch and expect a
            // ManageDataActivity target.
            default: {
                ManageDataActivity activity = (ManageDataActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent exportIntent = new Intent(activity, ExportPrescriptionsActivity.class);
                activity.startActivity(exportIntent);
            }
        }
    }

    public ViewClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final Object target;
    public final int kind;
}
