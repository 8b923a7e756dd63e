package app.ui2;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.pelvanor.prescriptionmaker.DrugActivity;
import com.pelvanor.prescriptionmaker.InitActivity;
import com.pelvanor.prescriptionmaker.MainActivity;
import com.pelvanor.prescriptionmaker.R;
import com.pelvanor.prescriptionmaker.customviews.DateControl;
import com.pelvanor.prescriptionmaker.ui.managedata.ExportPrescriptionsActivity;
import com.pelvanor.prescriptionmaker.ui.managedata.ImportPrescriptionsActivity;
import com.pelvanor.prescriptionmaker.ui.managedata.ManageDataActivity;

import app.listeners.FormHelpers;
import app.utils.ContextExtensions;

import p6.z;

// Dispatches view clicks to the owning screen or view selected by kind.
public final class ViewClickHandler implements View.OnClickListener {

    @Override
    public final void onClick(View it) {

        // kind selects the target type; cases 0 to 8 are explicit and every other value falls to
        // default.
        switch (kind) {
            case 0: {
                s2.h_2 dialogFragment = (s2.h_2) target;
                s2.h_2.a_2 companion = s2.h_2.w0;
                z.f(dialogFragment, "this$0");
                dialogFragment.k0();
                return;
            }
            case 1: {
                r4.f_2 delegate = (r4.f_2) target;
                EditText editText = delegate.i;
                // With no EditText attached the click does nothing and q is not called.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    delegate.q();
                }
                return;
            }
            case 2: {
                r4.l_2 delegate = (r4.l_2) target;
                boolean flag = r4.l_2.s;
                delegate.w();
                return;
            }
            case 3: {
                DrugActivity activity = (DrugActivity) target;
                DrugActivity.Companion companion = DrugActivity.Companion;
                z.f(activity, "this$0");
                activity.showDrugDialog(null);
                return;
            }
            case 4: {
                InitActivity activity = (InitActivity) target;
                InitActivity.Companion companion = InitActivity.Companion;
                z.f(activity, "this$0");
                activity.proceed();
                return;
            }
            case 5: {
                g6.l_2 function = (g6.l_2) target;
                MainActivity.Companion companion = MainActivity.Companion;
                z.f(function, "$tmp0");
                function.k(it);
                return;
            }
            case 6: {
                DateControl dateControl = (DateControl) target;
                int defaultZero = DateControl.DEFAULT_ZERO;
                z.f(dateControl, "this$0");
                // Clears the date first and then tells the listener the value is now null.
                dateControl.setDate(null);
                g6.l_2 listener = dateControl.onDateChangeListener;
                if (listener != null) {
                    listener.k(null);
                }
                return;
            }
            case 7: {
                ExportPrescriptionsActivity activity = (ExportPrescriptionsActivity) target;
                int classInit = ExportPrescriptionsActivity.CLASS_INIT;
                z.f(activity, "this$0");
                // Dropping the selection and redrawing resets the export screen.
                activity.selection = null;
                activity.refreshViews();
                return;
            }
            case 8: {
                ImportPrescriptionsActivity activity = (ImportPrescriptionsActivity) target;
                int classInit = ImportPrescriptionsActivity.CLASS_INIT;
                z.f(activity, "this$0");
                Intent openingIntent = new Intent();
                // Asks for any openable document of any MIME type.
                openingIntent.setAction("android.intent.action.OPEN_DOCUMENT");
                openingIntent.setType("*/*");
                openingIntent.addCategory("android.intent.category.OPENABLE");
                // When no app can handle the intent, an alert is shown and the activity is not
                // started.
                if (!ContextExtensions.tryStartActivity(activity, openingIntent)) {
                    FormHelpers.Companion.showAlert(activity, R.string.error, R.string.dialog_message_no_app_to_import, null, android.R.string.ok,
                            null, null, null, null, 4056);
                }
                return;
            }
            default: {
                ManageDataActivity activity = (ManageDataActivity) target;
                int classInit = ManageDataActivity.CLASS_INIT;
                z.f(activity, "this$0");
                // The default branch opens the export screen from ManageDataActivity.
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
