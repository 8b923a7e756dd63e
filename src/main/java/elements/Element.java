package elements;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.render.DrawTarget;

/**
 * A drawable piece of a page. It is measured against a constraint (the most room it may take, in
 * page units) and then drawn with its top left corner at the draw target's origin.
 */
public abstract class Element {

    /**
     * The most room an element may take.
     */
    public static final class Constraint {
        public final int width;
        public final int height;

        public Constraint(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    private int measuredWidth;
    private int measuredHeight;

    /**
     * Negative room is raised to 0 here, so onMeasure never sees a negative size. A Padded whose
     * padding is more than its room gives its child 0.
     */
    public final void measure(Constraint constraint) {
        onMeasure(Math.max(constraint.width, 0), Math.max(constraint.height, 0));
    }

    /**
     * Works out the size for the given room and sets it with {@link #setMeasuredSize}.
     */
    protected abstract void onMeasure(int width, int height);

    /**
     * Draws the element at the canvas origin; containers hand the flags on to their children.
     */
    protected abstract void onDraw(DrawTarget target, boolean outline, boolean clip);

    protected final void setMeasuredSize(int width, int height) {
        measuredWidth = width;
        measuredHeight = height;
    }

    public final int getMeasuredWidth() {
        return measuredWidth;
    }

    public final int getMeasuredHeight() {
        return measuredHeight;
    }

    public final int measuredHeight() {
        return measuredHeight;
    }

    /**
     * The size stays 0 by 0 until the next measure, so a clipped draw shows nothing.
     */
    public final void resetMeasurement() {
        setMeasuredSize(0, 0);
    }

    /**
     * Draws at the target's origin; {@code outline} also frames the measured box, {@code clip}
     * keeps the drawing inside it.
     */
    public void draw(DrawTarget target, boolean outline, boolean clip) {
        Canvas canvas = target.getCanvas();
        // The clip and any translation onDraw leaves behind, as TextLine's, sit inside this save.
        // They are undone before the outline, which is drawn unclipped in this element's own
        // coordinates.
        canvas.save();
        if (clip) {
            canvas.clipRect(0, 0, measuredWidth, measuredHeight);
        }
        onDraw(target, outline, clip);
        canvas.restore();
        if (outline) {
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(0, 0, measuredWidth, measuredHeight, paint);
        }
    }

    /**
     * Draws a child with its top left corner at (x, y) of this element.
     */
    protected static void drawChild(DrawTarget target, Element child, float x, float y,
                                    boolean outline, boolean clip) {
        Canvas canvas = target.getCanvas();
        // The save and restore keep each child's offset from adding to the next sibling's.
        canvas.save();
        canvas.translate(x, y);
        child.draw(target, outline, clip);
        canvas.restore();
    }

    /**
     * Lets go of what drawing held (bitmaps, text layouts).
     */
    public void release() {
    }
}
