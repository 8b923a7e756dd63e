/*
 * Scales a drawable to fit the width and height it is measured against, keeping its shape, and
 * draws it at that measured size on the target's canvas. onDraw uses the measured size as the
 * drawable's bounds, so it relies on onMeasure having run first.
 */
package elements;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.render.DrawTarget;

/**
 * A drawable resource scaled to fit the room given, keeping its aspect ratio.
 */
public final class ImageBlock extends Element {
    public final Drawable drawable;

    public ImageBlock(Context context, int drawableRes) {
        this.drawable = ContextCompat.getDrawable(context, drawableRes);
    }

    @Override
    protected void onMeasure(int width, int height) {
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        // A drawable with no intrinsic size has no ratio to keep, so it takes all the room given.
        if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
            setMeasuredSize(width, height);
            return;
        }
        // The smaller ratio makes the image fit both ways: a 200x100 drawable in 100x100 room
        // scales by min(0.5, 1.0) = 0.5 to 100x50.
        float scale = Math.min(width / (float) intrinsicWidth, height / (float) intrinsicHeight);
        setMeasuredSize(Math.round(intrinsicWidth * scale), Math.round(intrinsicHeight * scale));
    }

    @Override
    protected void onDraw(DrawTarget target, boolean outline, boolean clip) {
        drawable.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
        drawable.draw(target.getCanvas());
    }
}
