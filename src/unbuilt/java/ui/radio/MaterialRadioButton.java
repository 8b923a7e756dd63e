/*
 * Radio button that can tint itself from theme colors. The constructor reads styled attributes,
 * applies an explicit button tint if one is given and stores a flag. onAttachedToWindow switches
 * to the computed theme tint only when that flag is set and no button tint is present.
 * getMaterialThemeColorsTintList builds the tint lazily from three theme attributes and caches it
 * in tintList, and setUseMaterialThemeColors applies it or passes null.
 */
package ui.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.prescription.j_2;

import com.pelvanor.prescriptionmaker.R;

import app.ui.n_2;

import j4.c_2;

import z1.d_2;

public final class MaterialRadioButton extends AppCompatRadioButton {

    /**
     * Order matters because ColorStateList returns the color of the first spec that matches. Each
     * row is one enabled/checked combination and lines up by index with the colors array.
     */
    public static final int[][] stateList =
            new int[][] {
                    new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
                    new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked},
            };

    public ColorStateList tintList;
    public boolean useMaterialColors;

    public MaterialRadioButton(Context context, AttributeSet attrs) {
        super(t4.a_2.a(context, attrs, R.attr.radioButtonStyle,
                R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attrs);
        // Re-reads the context from the view so attributes are resolved against the context
        // actually handed to super.
        context = getContext();
        TypedArray a = n_2.d(
                context,
                attrs,
                j_2.p,
                R.attr.radioButtonStyle,
                R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        // Index 0 holds the button tint, index 1 the material theme colors flag
        if (a.hasValue(0)) {
            q0.c_2.b(this, c_2.a(context, a, 0));
        }
        useMaterialColors = a.getBoolean(1, false);
        // TypedArray must be recycled once both values are read and must not be used afterwards.
        a.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once and reused; later calls return the cached list.
        if (tintList == null) {
            int colorControlActivated = d_2.p(this, R.attr.colorControlActivated);
            int colorOnSurface = d_2.p(this, R.attr.colorOnSurface);
            int colorSurface = d_2.p(this, R.attr.colorSurface);
            // Index-aligned with stateList: enabled+checked uses colorControlActivated at 1.0,
            // enabled+unchecked uses colorOnSurface at 0.54, and both disabled states use
            // colorOnSurface at 0.38, each combined with colorSurface.
            int[] colors =
                    new int[] {
                            d_2.v(colorSurface, colorControlActivated, 1.0F),
                            d_2.v(colorSurface, colorOnSurface, 0.54F),
                            d_2.v(colorSurface, colorOnSurface, 0.38F),
                            d_2.v(colorSurface, colorOnSurface, 0.38F)
                    };
            this.tintList = new ColorStateList(stateList, colors);
        }

        return tintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (useMaterialColors) {
            // API 21 and above read the tint through q0.c_2.a_2.a; older versions use the support
            // tint getter.
            ColorStateList buttonTintList =
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                            ? q0.c_2.a_2.a(this)
                            : getSupportButtonTintList();
            // An existing tint, such as one applied in the constructor, takes precedence over the
            // theme colors.
            if (buttonTintList == null) {
                setUseMaterialThemeColors(true);
            }
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialColors = useMaterialThemeColors;
        // Passing false sends null, which drops the theme tint rather than restoring an earlier
        // explicit one.
        q0.c_2.b(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
