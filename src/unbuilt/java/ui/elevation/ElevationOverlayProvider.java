/*
 * Reads the overlay flag and the overlay, accent and surface colors from the context's theme once,
 * along with the display density. compositeElevation tints only colors that equal the surface
 * color when made opaque, and it keeps the input color's original alpha.
 */
package ui.elevation;

import android.content.Context;
import android.graphics.Color;

import com.pelvanor.prescriptionmaker.R;

import f0.ColorUtils;

import j4.ThemeAttributes;

import z1.ListUtils;

// A class for computing values needed to draw elevation overlays on surfaces.
public final class ElevationOverlayProvider
{
    /**
     * 0.015 * 340.0 = 5.1, which rounds to 5; compositeElevation uses this value as the alpha
     * given to the accent color, not as a size.
     */
    public static final int OVERLAY_OFFSET_DP = (int) Math.round(0.015 * 340.0);
    public final int overlayColor;
    public final int accentColor;
    public final int surfaceColor;
    public final float displayDensity;
    public final boolean overlayEnabled;

    public ElevationOverlayProvider(final Context context)
    {
        boolean elevationOverlayEnabled = ThemeAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        int elevationOverlayColor = ListUtils.getColor(context, R.attr.elevationOverlayColor, 0);
        int elevationOverlayAccentColor = ListUtils.getColor(context, R.attr.elevationOverlayAccentColor, 0);
        int colorSurface = ListUtils.getColor(context, R.attr.colorSurface, 0);
        float f = context.getResources().getDisplayMetrics().density;
        this.overlayEnabled = elevationOverlayEnabled;
        this.overlayColor = elevationOverlayColor;
        this.accentColor = elevationOverlayAccentColor;
        this.surfaceColor = colorSurface;
        this.displayDensity = f;
    }

    // Composites the overlay color (and the accent color, if set) over the surface color,
    // scaled by elevation; other colors are returned unchanged
    public final int compositeElevation(int n, final float n2)
    {
        // The input is compared with its alpha forced to 255, so a translucent version of the
        // surface color still qualifies.
        if (this.overlayEnabled && (ColorUtils.setAlphaComponent(n, 255) == this.surfaceColor)) {
            float n3;
            // The overlay fraction grows logarithmically with elevation over density. For
            // elevation 8 at density 2, log1p(4) ≈ 1.609, and (1.609 * 4.5 + 2) / 100 ≈ 0.092. The
            // fraction is capped at 1 and is 0 when elevation or density is not positive.
            if (this.displayDensity > 0.0f && n2 > 0.0f)
                n3 = Math.min(((float)Math.log1p(n2 / this.displayDensity) * 4.5f + 2.0f) / 100.0f, 1.0f);
            else
                n3 = 0.0f;
            final int alpha = Color.alpha(n);
            n = ListUtils.layer(ColorUtils.setAlphaComponent(n, 255), this.overlayColor, n3);
            // The accent tint is added only when some overlay was applied and an accent color is
            // set.
            if (n3 > 0.0f && this.accentColor != 0)
                n = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(this.accentColor, OVERLAY_OFFSET_DP), n);
            return ColorUtils.setAlphaComponent(n, alpha);
        }
        return n;
    }
}
