/*
 * Serves three actions on the customize screen, chosen by kind. Kind 0 repaints the line colour
 * swatch with the colour held by the preferences manager. Kind 1 opens the layout chooser with the
 * current customizations as the intent's data URI, and any other value saves the customizations.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pelvanor.prescriptionmaker.ChangeLayoutActivity;
import com.pelvanor.prescriptionmaker.CustomizeActivity;
import com.pelvanor.prescriptionmaker.customviews.BoxView;

import app.databinding.CustomizeBinding;
import app.prefs.Customizations;
import app.prefs.PreferencesManager;
import kotlin.jvm.internal.Intrinsics;

public final class CustomizeClickListener implements View.OnClickListener {

    public final CustomizeActivity activity;
    public final int kind;

    public CustomizeClickListener(CustomizeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent;
        Uri uri;

        switch (kind) {
            default:
                activity.saveCustomizations();
                return;
            case 1:
                intent = new Intent(activity, ChangeLayoutActivity.class);
                // The layout screen receives the current customizations encoded in the data URI;
                // it is started for a result with request code 4, so its reply reaches the
                // activity's result handler under that code.
                uri = Customizations.Companion.toUri(activity.getCustomizations());
                intent.setData(uri);
                activity.startActivityForResult(intent, 4);
                break;
            case 0:
                CustomizeBinding binding = activity.binding;

                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                BoxView boxView = binding.lineColorBox;
                PreferencesManager preferencesManager = activity.preferencesManager;

                if (preferencesManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferencesManager");
                    throw null;
                }
                // Only the swatch is repainted; the preferences manager's value is read, not
                // written.
                boxView.setFillColor(preferencesManager.customizations.lineColor);
                break;
        }
    }
}
