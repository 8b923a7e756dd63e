/*
 * Builds and updates a button's layered background from the shape, tint, stroke, ripple and inset
 * settings held in its fields. updateInternalBackground creates a layer stack whose form depends
 * on the API level, stores it in backgroundDrawable and hands it to the button. The getters pull
 * the shape layers back out of that stack so that setters can change them in place. Inset changes
 * rebuild the stack on any level and shape changes only on API 21–22, and both do so only while
 * isBackgroundSet is false.
 */
package button;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.ripple.RippleDrawableCompat;
import app.ripple.RippleUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;
import com.pelvanor.prescriptionmaker.R;

import util.ListUtils;

public final class MaterialButtonHelper {

    /**
     * API 21 and up use the platform RippleDrawable; lower levels use RippleDrawableCompat.
     */
    public static final boolean isLollipop = android.os.Build.VERSION.SDK_INT >= 21;
    /**
     * True only on API 21 and 22, where setShapeAppearance rebuilds the whole background.
     */
    public static final boolean isLollipopMr1Only =
            android.os.Build.VERSION.SDK_INT >= 21 && android.os.Build.VERSION.SDK_INT <= 22;

    public final MaterialButton button;
    public ShapeAppearanceModel shapeAppearance;
    /**
     * On API 21 and up this is a white MaterialShapeDrawable used as the ripple mask; below that
     * it is a RippleDrawableCompat drawn as the top layer.
     */
    public Drawable rippleMask;
    /**
     * On API 21 and up this is the RippleDrawable itself, with an InsetDrawable around [mask,
     * inner] as layer 0 and rippleMask as layer 1; below that it is a three-layer [mask, inner,
     * rippleMask] stack.
     */
    public LayerDrawable backgroundDrawable;
    public int strokeWidth;

    public ColorStateList backgroundTint;
    public PorterDuff.Mode tintMode;

    public ColorStateList rippleColor;
    public ColorStateList strokeColor;
    public boolean checkable;
    public int cornerRadius;

    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;

    public int elevation;

    /**
     * Chooses the surface colour instead of transparent for the stroke of the mask layer.
     */
    public boolean useSurfaceColor = false;

    /**
     * While true, shape and inset changes skip rebuilding the background.
     */
    public boolean isBackgroundSet = false;

    public boolean radiusOverridden = false;

    public boolean isRippleEnabled = true;

    public MaterialButtonHelper(MaterialButton button, ShapeAppearanceModel shapeAppearance) {
        this.button = button;
        this.shapeAppearance = shapeAppearance;
    }

    public final Shapeable getStrokeDrawable() {
        // Returns the layer that holds rippleMask: index 2 of the three-layer stack below API 21,
        // or index 1 of the two-layer RippleDrawable on API 21 and up.
        if (backgroundDrawable != null && backgroundDrawable.getNumberOfLayers() > 1) {
            if (backgroundDrawable.getNumberOfLayers() > 2) {
                return (Shapeable) backgroundDrawable.getDrawable(2);
            } else {
                return (Shapeable) backgroundDrawable.getDrawable(1);
            }
        } else {
            return null;
        }
    }

    public final MaterialShapeDrawable getDrawableLayer(boolean forCheckable) {
        if (backgroundDrawable != null && backgroundDrawable.getNumberOfLayers() > 0) {
            // On API 21 and up the shape layers sit inside the InsetDrawable at layer 0, so it is
            // unwrapped first; on both paths index 0 is the mask shape and index 1 the inner
            // shape.
            LayerDrawable currentBackgroundDrawable = isLollipop ? (LayerDrawable) ((InsetDrawable) backgroundDrawable.getDrawable(0)).getDrawable() : backgroundDrawable;
            return (MaterialShapeDrawable) currentBackgroundDrawable.getDrawable(forCheckable ? 0 : 1);
        } else {
            return null;
        }
    }

    public final void setRippleColor(ColorStateList rippleColor) {
        // Lists are compared by reference. If the background is not the expected ripple type, only
        // the field changes, and the colour reaches the drawable at the next rebuild.
        if (this.rippleColor != rippleColor) {
            this.rippleColor = rippleColor;
            if (isLollipop && (button.getBackground() instanceof RippleDrawable)) {
                ((RippleDrawable) button.getBackground())
                        .setColor(RippleUtils.sanitizeRippleColor(rippleColor));
            } else if (!isLollipop && (button.getBackground() instanceof RippleDrawableCompat)) {
                ((RippleDrawableCompat) button.getBackground())
                        .setTintList(RippleUtils.sanitizeRippleColor(rippleColor));
            }
        }
    }

    public final void setShapeAppearance(ShapeAppearanceModel shapeAppearance) {
        this.shapeAppearance = shapeAppearance;

        if (isLollipopMr1Only && !isBackgroundSet) {
            // Padding is captured before the rebuild and restored after it, so it comes out
            // unchanged.
            int paddingStart = ViewCompat.getPaddingStart(button);
            int paddingTop = button.getPaddingTop();
            int paddingEnd = ViewCompat.getPaddingEnd(button);
            int paddingBottom = button.getPaddingBottom();
            updateInternalBackground();
            ViewCompat.setPaddingRelative(
                    button, paddingStart, paddingTop, paddingEnd, paddingBottom);
        } else {
            // Otherwise the new model goes into each existing layer, skipping any layer not yet
            // built.
            if (getDrawableLayer(false) != null) {
                getDrawableLayer(false).setShapeAppearanceModel(shapeAppearance);
            }
            if (getDrawableLayer(true) != null) {
                getDrawableLayer(true).setShapeAppearanceModel(shapeAppearance);
            }
            if (getStrokeDrawable() != null) {
                getStrokeDrawable().setShapeAppearanceModel(shapeAppearance);
            }
        }
    }

    public final void setInternalInsets(int insetTop, int insetBottom) {
        int paddingStart = ViewCompat.getPaddingStart(button);
        int paddingTop = button.getPaddingTop();
        int paddingEnd = ViewCompat.getPaddingEnd(button);
        int paddingBottom = button.getPaddingBottom();

        int initialInsetTop = this.insetTop;
        int initialInsetBottom = this.insetBottom;

        this.insetBottom = insetBottom;
        this.insetTop = insetTop;

        // The new insets reach the drawable only through a rebuild, but the padding below shifts
        // either way.
        if (!isBackgroundSet) {
            updateInternalBackground();
        }

        // Top and bottom padding shift by the change in inset: padding 10 with insetTop going from
        // 6 to 4 gives 8.
        ViewCompat.setPaddingRelative(
                button,
                paddingStart,
                paddingTop + insetTop - initialInsetTop,
                paddingEnd,
                paddingBottom + insetBottom - initialInsetBottom);
    }

    public final void updateInternalBackground() {
        MaterialShapeDrawable innerMaterialShapeDrawable =
                new MaterialShapeDrawable(shapeAppearance);
        innerMaterialShapeDrawable.initializeElevationOverlay(button.getContext());
        DrawableCompat.setTintList(innerMaterialShapeDrawable, backgroundTint);
        if (tintMode != null) {
            DrawableCompat.setTintMode(innerMaterialShapeDrawable, tintMode);
        }
        innerMaterialShapeDrawable.setStroke(strokeWidth, strokeColor);

        MaterialShapeDrawable maskMaterialShapeDrawable =
                new MaterialShapeDrawable(shapeAppearance);
        // The mask layer has a transparent fill and a stroke in either the surface colour or
        // transparent.
        maskMaterialShapeDrawable.setTint(Color.TRANSPARENT);
        maskMaterialShapeDrawable.setStroke(strokeWidth, useSurfaceColor ? ListUtils.getColor(button, R.attr.colorSurface) : Color.TRANSPARENT);

        Drawable background;
        if (isLollipop) {
            rippleMask =
                    new MaterialShapeDrawable(shapeAppearance);
            DrawableCompat.setTint(rippleMask, Color.WHITE);
            ColorStateList rippleColor = RippleUtils.sanitizeRippleColor(this.rippleColor);
            // Only the content is inset here; the ripple mask is not.
            RippleDrawable rippleDrawable = new RippleDrawable(rippleColor, new InsetDrawable(new LayerDrawable(new Drawable[]{maskMaterialShapeDrawable, innerMaterialShapeDrawable}), insetLeft, insetTop, insetRight, insetBottom), rippleMask);
            background = rippleDrawable;
            backgroundDrawable = rippleDrawable;
        } else {
            rippleMask =
                    new RippleDrawableCompat(shapeAppearance);
            DrawableCompat.setTintList(rippleMask, RippleUtils.sanitizeRippleColor(rippleColor));
            backgroundDrawable = new LayerDrawable(new Drawable[] {maskMaterialShapeDrawable, innerMaterialShapeDrawable, rippleMask});
            // Below API 21 the ripple is one layer of the stack, and the whole stack is inset.
            background = new InsetDrawable(backgroundDrawable, insetLeft, insetTop, insetRight, insetBottom);
        }

        button.setInternalBackground(background);

        // This must follow the assignment of backgroundDrawable, which getDrawableLayer reads, so
        // that elevation and the current drawable state land on the new inner layer.
        MaterialShapeDrawable drawable = getDrawableLayer(false);
        if (drawable != null) {
            drawable.setElevation(elevation);
            drawable.setState(button.getDrawableState());
        }
    }

    public final void updateStroke() {
        MaterialShapeDrawable innerLayer = getDrawableLayer(false);
        final MaterialShapeDrawable maskLayer = getDrawableLayer(true);
        // Strokes are updated in place without a rebuild, and the mask layer changes only when the
        // inner layer exists.
        if (innerLayer != null) {
            innerLayer.setStroke(strokeWidth, strokeColor);

            if (maskLayer != null) {
                maskLayer.setStroke(strokeWidth, useSurfaceColor ? ListUtils.getColor(button, R.attr.colorSurface) : Color.TRANSPARENT);
            }
        }
    }
}
