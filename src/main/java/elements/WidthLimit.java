/*
 * Passes its child the given width capped at maxWidth, keeps the height, and takes the child's
 * measured size as its own. It draws the child at its own origin.
 */
package elements;

import app.render.DrawTarget;

/**
 * An element given at most the given width.
 */
public final class WidthLimit extends Element {
    public final Element child;
    public final int maxWidth;

    public WidthLimit(Element child, int maxWidth) {
        this.child = child;
        this.maxWidth = maxWidth;
    }

    @Override
    protected void onMeasure(int width, int height) {
        // Given 500 with maxWidth 320, the child measures against 320; given 200, against 200.
        child.measure(new Constraint(Math.min(width, maxWidth), height));
        setMeasuredSize(child.getMeasuredWidth(), child.getMeasuredHeight());
    }

    @Override
    protected void onDraw(DrawTarget target, boolean outline, boolean clip) {
        drawChild(target, child, 0, 0, outline, clip);
    }

    @Override
    public void release() {
        child.release();
    }
}
