/*
 * Measures its child in the room left after the padding and reports the child's size plus that
 * padding. It then draws the child shifted right by the side padding and down by the top padding.
 */
package elements;

import app.render.DrawTarget;

/**
 * An element with room around it: above, on both sides, and below.
 */
public final class Padded extends Element {
    public final Element child;
    public final int top;
    public final int horizontal;
    public final int bottom;

    public Padded(Element child, int top, int horizontal, int bottom) {
        this.child = child;
        this.top = top;
        this.horizontal = horizontal;
        this.bottom = bottom;
    }

    @Override
    protected void onMeasure(int width, int height) {
        // The side padding counts twice, once per side: with width 300 and horizontal 20 the child
        // is measured against 260.
        child.measure(new Constraint(width - 2 * horizontal, height - top - bottom));
        setMeasuredSize(child.getMeasuredWidth() + 2 * horizontal,
                child.getMeasuredHeight() + top + bottom);
    }

    @Override
    protected void onDraw(DrawTarget target, boolean outline, boolean clip) {
        drawChild(target, child, horizontal, top, outline, clip);
    }

    @Override
    public void release() {
        child.release();
    }
}
