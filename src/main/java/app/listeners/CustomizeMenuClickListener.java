/*
 * Handles four actions on the customize screen, picked by kind. Kind 0 opens the premium purchase
 * screen, and kind 1 builds and shows a colour wheel dialog for the line colour. Kind 2 opens the
 * watermarks screen with the current customizations in its data URI, and any other value asks
 * another app to view a sample PDF with the customizations appended to its URI. Kind 1 assembles
 * the picker by hand on a ColorPickerBuilder, and the builder's fields are set before the sliders
 * and dialog are created, because that later code reads initialColors and alphaSliderEnabled.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.pelvanor.prescriptionmaker.CustomizeActivity;
import com.pelvanor.prescriptionmaker.PremiumPurchaseActivity;
import com.pelvanor.prescriptionmaker.R;
import com.pelvanor.prescriptionmaker.WatermarksActivity;

import app.holder.ActivityHolder;
import app.color.ColorPickerBuilder;
import app.color.ColorSelectListener;
import app.colorpicker.factory.RendererFactory;
import app.colorpicker.renderer.WheelRenderer;
import app.colorpicker.slider.AlphaBar;
import app.colorpicker.slider.LightnessBar;
import app.colorpicker.view.ColorWheelView;
import app.databinding.CustomizeBinding;
import app.prefs.Customizations;
import kotlin.jvm.internal.Intrinsics;
import app.utils.ContextExtensions;

public final class CustomizeMenuClickListener implements View.OnClickListener {

    public final CustomizeActivity activity;
    public final int kind;

    public CustomizeMenuClickListener(CustomizeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CustomizeActivity customizeActivity;
        Intent intent;
        Customizations customi;
        Uri uri;

        switch (kind) {
            case 0:
                customizeActivity = activity;

                intent = new Intent(customizeActivity, PremiumPurchaseActivity.class);
                customizeActivity.startActivity(intent);
                break;
            case 1:
                Context context = activity;

                ColorPickerBuilder builder = new ColorPickerBuilder(context);
                builder.dialogBuilder.setTitle(R.string.pick_line_color);

                // Disabled here, so the alpha slider block further down is skipped.
                builder.alphaSliderEnabled = false;
                builder.pickerView.setDensity(12);

                CustomizeBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The current swatch colour goes into slot 0 of initialColors, so the wheel can
                // open on it.
                int fillColor = binding.lineColorBox.getFillColor();
                Integer[] initialColors = builder.initialColors;
                initialColors[0] = fillColor;
                WheelRenderer colorRenderer = RendererFactory.createRenderer(1);
                builder.pickerView.setRenderer(colorRenderer);
                ActivityHolder pickerListener = new ActivityHolder(activity);

                AlertDialog.Builder dialogBuilder = builder.dialogBuilder;
                // ColorSelectListener gets both the builder and the ActivityHolder wrapping this
                // activity, which is how an OK press reaches the activity.
                ColorSelectListener positiveListener = new ColorSelectListener(builder, pickerListener);
                dialogBuilder.setPositiveButton(android.R.string.ok, positiveListener);

                AlertDialog.Builder dialogBuilder1 = builder.dialogBuilder;
                // A null listener means cancel only dismisses the dialog.
                dialogBuilder1.setNegativeButton(android.R.string.cancel, null);

                Context context0 = builder.dialogBuilder.getContext();
                ColorWheelView colorPicker = builder.pickerView;
                Integer[] colors = builder.initialColors;
                // startIndex picks which initialColors slot to show first; a null entry there
                // falls back to -1, which as an ARGB int is opaque white.
                int initialSelection = builder.startIndex(colors);

                colorPicker.initialColors = colors;
                colorPicker.colorSelection = initialSelection;
                Integer color = colors[initialSelection];

                int color1 = color == null ? -1 : color;
                colorPicker.setColor(color1, true);
                builder.pickerView.setShowBorder(true);

                // -1 is MATCH_PARENT, so the slider spans the container width, at the default
                // slider height converted to pixels.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1,
                        ColorPickerBuilder.dimensionToPx(context0, R.dimen.default_slider_height));
                builder.lightnessSlider = new LightnessBar(context0);
                builder.lightnessSlider.setLayoutParams(layoutParams);
                builder.pickerContainer.addView(builder.lightnessSlider);
                // The wheel is linked to the slider only after the slider is in the container, and
                // the slider starts on the same colour as the wheel.
                builder.pickerView.setLightnessSlider(builder.lightnessSlider);
                builder.lightnessSlider.setColor(builder.startColor(builder.initialColors));
                builder.lightnessSlider.setShowBorder(true);

                if (builder.alphaSliderEnabled) {
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(-1,
                            ColorPickerBuilder.dimensionToPx(context0, R.dimen.default_slider_height));
                    builder.alphaSlider = new AlphaBar(context0);
                    builder.alphaSlider.setLayoutParams(layoutParams1);
                    builder.pickerContainer.addView(builder.alphaSlider);
                    builder.pickerView.setAlphaSlider(builder.alphaSlider);
                    builder.alphaSlider.setColor(builder.startColor(builder.initialColors));
                    builder.alphaSlider.setShowBorder(true);
                }
                // The dialog is created only after every view is in pickerContainer.
                builder.dialogBuilder.create().show();
                break;
            case 2:
                customizeActivity = activity;

                intent = new Intent(customizeActivity, WatermarksActivity.class);

                customi = customizeActivity.getCustomizations();
                uri = Customizations.Companion.toUri(customi);
                intent.setData(uri);
                customizeActivity.startActivity(intent);
                break;
            default:
                customizeActivity = activity;
                customi = customizeActivity.getCustomizations();
                intent = new Intent();
                intent.setType("application/pdf");
                intent.setAction("android.intent.action.VIEW");
                Customizations.Companion companion = Customizations.Companion;
                uri = Uri.parse("content://com.example.prescriptionmaker.provider/prescription_example");
                Uri.Builder uriBuilder = uri.buildUpon();
                intent.setDataAndType(companion.appendParams(uriBuilder, customi), "application/pdf");
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, letting the viewing app read the
                // content URI.
                intent.addFlags(1);

                // When tryStartActivity returns false, an error alert is shown; the click has no
                // other effect.
                if (!ContextExtensions.tryStartActivity(customizeActivity, intent)) {
                    FormUtils.Helpers.showAlert(customizeActivity, R.string.error, R.string.no_app_to_show_pdf,
                            null, android.R.string.ok, null, null, null,
                            null, 4056);
                }
                break;
        }
    }
}
