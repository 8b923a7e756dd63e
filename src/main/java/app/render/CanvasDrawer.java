package app.render;

import android.graphics.Canvas;

/**
 * Draws on an android Canvas (a view's or a PDF page's), moving its origin with the cursor.
 */
public final class CanvasDrawer implements CursorDrawTarget {
    public final Canvas canvas;
    /**
     * Total translation applied through this drawer; translating the canvas directly is not
     * counted.
     */
    private float x;
    private float y;

    public CanvasDrawer(Canvas canvas) {
        this.canvas = canvas;
    }

    @Override
    public Canvas getCanvas() {
        return canvas;
    }

    @Override
    public float getX() {
        return x;
    }

    @Override
    public float getY() {
        return y;
    }

    @Override
    public void moveTo(float x, float y) {
        // Shifts by the difference: from (10, 5), moveTo(30, 5) translates by (20, 0).
        translate(x - this.x, y - this.y);
    }

    @Override
    public void translate(float dx, float dy) {
        canvas.translate(dx, dy);
        x += dx;
        y += dy;
    }
}
