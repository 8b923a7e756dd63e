/*
 * Handles a click in the colour dialog. It reads the wheel's selected colour from the builder and
 * applies it as the fill of the Customize screen's line colour box, which it reaches through the
 * holder's activity and that activity's binding.
 */
package app.color;

import android.content.DialogInterface;

import app.databinding.CustomizeBinding;
import app.holder.ActivityHolder;
import kotlin.jvm.internal.Intrinsics;

import com.pelvanor.prescriptionmaker.CustomizeActivity;

public final class ColorSelectListener implements DialogInterface.OnClickListener {
    public final ColorPickerBuilder builder;
    public final ActivityHolder holder;

    public ColorSelectListener(ColorPickerBuilder builder, ActivityHolder holder) {
        this.builder = builder;
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int selectedColor = builder.colorPickerView.getSelectedColor();
        builder.colorPickerView.getAllColors();
        // The held activity must be a CustomizeActivity, or this cast throws.
        CustomizeActivity activity = (CustomizeActivity) holder.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        CustomizeBinding binding = activity.binding;
        if (binding == null) {
            // Throws when the activity's binding has not been set yet, so the throw below is not
            // reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.lineColorBox.setFillColor(selectedColor);
    }
}
