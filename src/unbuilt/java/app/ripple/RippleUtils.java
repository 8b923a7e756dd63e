/*
 * Provides helpers for ripple effects: flags computed once when the class loads, a sanitizer for
 * ripple color lists, a test for interactive state sets, and a factory for an oval ripple. The
 * factory insets a white oval mask by radius pixels on every side. It takes the ripple color from
 * the theme's colorControlHighlight and falls back to fully transparent when the attribute does
 * not resolve.
 */
package app.ripple;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;

import com.pelvanor.prescriptionmaker.R;

import compat.ContextColors;
import resources.ThemeAttributes;

public final class RippleUtils {

    public static final boolean USE_NATIVE_RIPPLE;

    public static final int[] ENABLED_PRESSED_STATE;

    public static final String TAG;

    static {
        USE_NATIVE_RIPPLE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

        // The state set used to sample the pressed color in sanitizeRippleColor.
        ENABLED_PRESSED_STATE = new int[] {
            android.R.attr.state_enabled,
            android.R.attr.state_pressed
        };

        TAG = RippleUtils.class.getSimpleName();
    }

    /**
     * A null input gives a fully transparent list. A non-null list is always returned unchanged,
     * and only on API 22 to 27 it also logs a warning when the default color is fully transparent
     * but the enabled+pressed color is not.
     */
    public static ColorStateList sanitizeRippleColor(ColorStateList rippleColor) {
        if (rippleColor != null) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk < Build.VERSION_CODES.LOLLIPOP_MR1 || sdk > Build.VERSION_CODES.O_MR1) {
                return rippleColor;
            }

            // The fallback 0 means a list with no match for the pressed state counts as
            // transparent, so no warning is logged for it.
            if (Color.alpha(rippleColor.getDefaultColor()) == 0 &&
                Color.alpha(rippleColor.getColorForState(ENABLED_PRESSED_STATE, 0)) != 0) {
                Log.w(TAG, "Use a non-transparent color for the default color as it will be " +
                    "used to finish ripple animations.");
            }

            return rippleColor;
        } else {
            return ColorStateList.valueOf(Color.TRANSPARENT);
        }
    }

    /**
     * True only when the set holds enabled plus at least one of focused, pressed or hovered.
     * {enabled, pressed} gives true, while {pressed}, {enabled} and an empty array give false.
     */
    public static boolean isActiveState(int[] stateSet) {
        boolean containsEnabled = false;
        boolean containsActivated = false;
        for (int i = 0; i < stateSet.length; i++) {
            int state = stateSet[i];
            if (state == android.R.attr.state_enabled) {
                containsEnabled = true;
            } else if (
                state == android.R.attr.state_focused ||
                state == android.R.attr.state_pressed ||
                state == android.R.attr.state_hovered
            ) {
                containsActivated = true;
            }
        }

        return containsEnabled && containsActivated;
    }

    public static final class RippleFactory {
        public static Drawable createRipple(Context context, int radius) {
            return buildRipple(context, radius);
        }

        private static Drawable buildRipple(Context context, int radius) {
            GradientDrawable backgroundDrawable = new GradientDrawable();
            // This oval is the ripple's mask, so it limits where the ripple draws; opaque white
            // keeps the whole oval visible.
            backgroundDrawable.setColor(0xFFFFFFFF);
            backgroundDrawable.setShape(GradientDrawable.OVAL);

            // The same inset on all four sides; 48-pixel bounds with radius 8 leave a 32-pixel
            // oval in the middle.
            InsetDrawable radiusDrawable = new InsetDrawable(
                backgroundDrawable,
                radius, radius, radius, radius
            );

            ColorStateList rippleColor = ColorStateList.valueOf(0);
            TypedValue colorValue = ThemeAttributes.resolve(
                context,
                R.attr.colorControlHighlight
            );

            ColorStateList color = null;
            if (colorValue != null) {
                // A nonzero resourceId means the attribute points to a color resource, which may
                // be stateful and is loaded as a list; otherwise data holds the literal color int.
                if (colorValue.resourceId != 0) {
                    color = ContextColors.getColorStateList(context, colorValue.resourceId);
                } else {
                    color = ColorStateList.valueOf(colorValue.data);
                }
            }

            // Keeps the transparent fallback when the attribute did not resolve or no color could
            // be loaded.
            rippleColor = color != null ? color : rippleColor;
            return new RippleDrawable(rippleColor, null, radiusDrawable);
        }
    }
}
