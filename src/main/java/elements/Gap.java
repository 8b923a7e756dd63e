package elements;

import android.graphics.Paint;

import app.render.DrawTarget;

/**
 * A separator: a horizontal line in the given colour across the room it is given, drawn through
 * the middle of it.
 */
public final class Gap extends Element {
    public final int color;

    public Gap(int color) {
        this.color = color;
    }

    @Override
    protected void onMeasure(int width, int height) {
        // It takes all the room it is given.
        setMeasuredSize(width, height);
    }

    @Override
    protected void onDraw(DrawTarget target, boolean outline, boolean clip) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStrokeWidth(1.5F);
        // The line runs through the middle of the room, so a height of 12 puts it at y 6, with a
        // stroke 1.5 wide.
        float y = getMeasuredHeight() / 2F;
        target.getCanvas().drawLine(0, y, getMeasuredWidth(), y, paint);
    }
}
