package app.drawables;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import compat.DrawableCompat;

/**
 * Static helper methods.
 */
public final class DrawableUtils {
    /**
     * Returns a new drawable that draws a drawable on top of another drawable. The second drawable is resized to
     * match the first drawable if it is larger and centered in case the aspect ratios don't match.
     *
     * @param background The background drawable (may be {@code null}).
     * @param overlay    The overlay drawable  (may be {@code null}).
     * @return See description. If any of the input drawables is {@code null}, the other is
     * returned. If both are {@code null}, {@code null} is returned.
     * @see #tintDrawable(Drawable, ColorStateList, PorterDuff.Mode)
     */
    public static
    @Nullable
    Drawable overlay(@Nullable Drawable background, @Nullable Drawable overlay) {
        // A null background returns the overlay as is, which is itself null when both inputs are
        // null.
        if (background == null) {
            return overlay; // Null if overlay is also null
        } else if (overlay == null) {
            return background;
        } else {
            final LayerDrawable drawable = new LayerDrawable(new Drawable[]{background, overlay});
            final int width;
            final int height;
            // An intrinsic size of -1 means the overlay has no intrinsic size, so it is stretched
            // to the full background size.
            if (overlay.getIntrinsicWidth() != -1 && overlay.getIntrinsicHeight() != -1) {
                // An overlay that fits inside the background keeps its own size and is only
                // centered.
                if (
                        overlay.getIntrinsicWidth() <= background.getIntrinsicWidth() &&
                                overlay.getIntrinsicHeight() <= background.getIntrinsicHeight()
                        ) {
                    width = overlay.getIntrinsicWidth();
                    height = overlay.getIntrinsicHeight();
                } else {
                    // A larger overlay is shrunk to fit while keeping its aspect ratio. Example: a
                    // 200x100 overlay on a 100x100 background has ratio 2 >= 1, giving width 100
                    // and height 50.
                    final float overlayAspectRatio = ((float) overlay.getIntrinsicWidth()) / overlay.getIntrinsicHeight();
                    final float backgroundAspectRatio = ((float) background.getIntrinsicWidth()) / background.getIntrinsicHeight();
                    if (overlayAspectRatio >= backgroundAspectRatio) {
                        width = background.getIntrinsicWidth();
                        height = (int) (width / overlayAspectRatio);
                    } else {
                        height = background.getIntrinsicHeight();
                        width = (int) (height * overlayAspectRatio);
                    }
                }
            } else {
                width = background.getIntrinsicWidth();
                height = background.getIntrinsicHeight();
            }
            // Layer index 1 is the overlay and index 0 the background, following the array order
            // above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                drawable.setLayerSize(1, width, height);
                drawable.setLayerGravity(1, Gravity.CENTER);
            } else {
                // Without layer size and gravity, centering uses equal insets. A 100x100
                // background with a 100x50 overlay gives hInset 0 and vInset 25. Integer division
                // drops an odd leftover pixel.
                final int hInset = (background.getIntrinsicWidth() - width) / 2;
                final int vInset = (background.getIntrinsicHeight() - height) / 2;
                drawable.setLayerInset(1, hInset, vInset, hInset, vInset);
            }
            return drawable;
        }
    }

    /**
     * Prepares the drawable for tinting: when a tint color state list is given, the drawable is wrapped,
     * mutated and given the tint mode. Below API level 23 the drawable is mutated even without a tint list.
     *
     * @param drawable The drawable to tint (may be {@code null}).
     * @param tintColorStateList The tint color state list.
     * @param tintMode The tint mode.
     * @return The prepared drawable, or {@code null} if the drawable is {@code null}.
     */
    public static @Nullable Drawable tintDrawable(
            @Nullable Drawable drawable,
            @Nullable ColorStateList tintColorStateList,
            @Nullable PorterDuff.Mode tintMode) {
        if (drawable == null) {
            return null;
        }
        if (tintColorStateList != null) {
            // Wrapping and mutating keeps the tint mode change on this drawable only, not on
            // others that share its constant state.
            drawable = DrawableCompat.wrap(drawable).mutate();
            if (tintMode != null) {
                DrawableCompat.setTintMode(drawable, tintMode);
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below API level 23 the drawable is mutated even without a tint, so later state
            // changes stay local to it.
            drawable.mutate();
        }
        return drawable;
    }

    /**
     * Sets the outline to the path where the platform accepts it. From API 30 any path is used. On
     * 29, setConvexPath throws for non-convex paths, and the outline is then left unchanged. On 21
     * to 28 convexity is checked first. Below 21 nothing happens.
     */
    public static void setOutlinePath(@NonNull Outline outline, @NonNull Path shape) {
        if (Build.VERSION.SDK_INT >= 30) {
            outline.setPath(shape);
        } else if (Build.VERSION.SDK_INT >= 29) {
            try {
                outline.setConvexPath(shape);
            } catch (IllegalArgumentException ignored) {
                // Thrown for non-convex paths; ignored.
            }
        } else if (Build.VERSION.SDK_INT >= 21) {
            if (shape.isConvex()) {
                outline.setConvexPath(shape);
            }
            // Non-convex paths are ignored.
        }
    }

    /**
     * Set a radius for {@link RippleDrawable}. This function exists to provide an equivalent to
     * {@link RippleDrawable#setRadius(int)} for devices before Marshmallow (API level 23).
     *
     * @param rippleDrawable The {@link RippleDrawable} to set radius to.
     * @param radius         radius for the {@link RippleDrawable}.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setRippleRadius(RippleDrawable rippleDrawable, int radius) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rippleDrawable.setRadius(radius);
        } else {
            try {
                // setMaxRadius is looked up by name through reflection. A failure to find or
                // invoke it becomes an IllegalStateException that keeps the cause.
                Method setMaxRadiusMethod = RippleDrawable.class.getDeclaredMethod("setMaxRadius", int.class);
                setMaxRadiusMethod.invoke(rippleDrawable, radius);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                throw new IllegalStateException("Couldn't set RippleDrawable radius", e);
            }
        }
    }

    /**
     * Returns null unless both tint and tintMode are given. Otherwise the color is the tint for
     * the drawable's current state (no state without a drawable), falling back to 0 when no state
     * matches.
     */
    public static @Nullable
    PorterDuffColorFilter createTintFilter(
            @Nullable Drawable drawable,
            @Nullable ColorStateList tint,
            @Nullable PorterDuff.Mode tintMode) {
        if (tint == null || tintMode == null) {
            return null;
        }
        final int color = tint.getColorForState(drawable == null ? null : drawable.getState(), 0);
        return new PorterDuffColorFilter(color, tintMode);
    }
}
