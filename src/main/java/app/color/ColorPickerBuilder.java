/*
 * Sets up an AlertDialog builder whose custom view is a vertical, centred LinearLayout holding a
 * colour wheel, plus helpers for pixel sizes and for choosing a start entry from a preset colour
 * array. The constructor reads the margin dimensions before padding the layout with them, adds the
 * wheel and gives the layout to the dialog builder. The alias fields then point at that same
 * layout and wheel.
 */
package app.color;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import app.colorpicker.slider.AlphaBar;
import app.colorpicker.slider.LightnessBar;
import app.colorpicker.view.ColorWheelView;

import com.pelvanor.prescriptionmaker.R;

public final class ColorPickerBuilder {
    public LinearLayout layout;

    public LightnessBar lightnessSlider;
    public AlphaBar alphaSlider;
    public ColorWheelView colorPickerView;
    public AlertDialog.Builder dialogBuilder;
    public boolean showSlider = true;

    public int sliderMargin = 0;
    public int marginTop = 0;

    public Integer[] presetColors = new Integer[] {null, null, null, null, null};

    /** The names the Customize screen's colour dialog uses for the members above. */
    public LinearLayout pickerContainer;
    public ColorWheelView pickerView;
    /**
     * Initialised from presetColors, so both fields refer to one array and a write through either
     * one is seen by the other.
     */
    public Integer[] initialColors = presetColors;
    public boolean alphaSliderEnabled = false;

    public ColorPickerBuilder(@NonNull Context context) {
        sliderMargin = dimenToPixels(context, R.dimen.default_slider_margin);
        marginTop = dimenToPixels(context, R.dimen.default_margin_top);

        // A theme id of 0 makes the builder take its dialog theme from the context.
        dialogBuilder = new AlertDialog.Builder(context, 0);

        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(sliderMargin, marginTop, sliderMargin, 0);

        // Zero height with weight 1 lets the wheel fill the vertical space left in the layout, at
        // full width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0
        );
        params.weight = 1.0f;

        colorPickerView = new ColorWheelView(context);
        layout.addView(colorPickerView, params);

        // Use the layout as the dialog's custom view
        dialogBuilder.setView(layout);
        pickerContainer = layout;
        pickerView = colorPickerView;
    }

    public static int dimensionToPx(@NonNull Context context, int dimen) {
        return dimenToPixels(context, dimen);
    }

    public final int startColor(@NonNull Integer[] colors) {
        return getLastPresetColor(colors);
    }

    public final Integer startIndex(@NonNull Integer[] colors) {
        return getPresetIndex(colors);
    }

    public static int dimenToPixels(@NonNull Context context, int dimen) {
        float density = context.getResources().getDimension(dimen);
        // getDimension already returns pixels. Adding 0.5 before the int cast rounds non-negative
        // values to the nearest whole number, so 12.6 gives 13 and 12.4 gives 12.
        return (int) (density + 0.5f);
    }

    public final int getLastPresetColor(@NonNull Integer[] presetColors) {
        Integer index = getPresetIndex(presetColors);
        // Returns the element at getPresetIndex. For red, blue, green, null, null the index is 1,
        // so blue is returned.
        return index == null ? -1 : presetColors[index];
    }

    /**
     * Returns half the position of the first empty slot, or half the length if there is none.
     */
    public final Integer getPresetIndex(@NonNull Integer[] presetColors) {
        Integer index = 0;
        for (int i = 0; i < presetColors.length; i++) {
            if (presetColors[i] == null) {
                return index;
            }
            // Stores half of the next position. A null at position 4 returns 2, a full array of
            // five also returns 2, and a null at position 0 or an empty array returns 0.
            index = (i + 1) / 2;
        }
        return index;
    }
}
