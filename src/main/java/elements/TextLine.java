package elements;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import app.render.DrawTarget;

/**
 * Text in one paint, wrapped to the room given and to its own maximum width (-1: none). It
 * measures as wide as its widest line.
 */
public final class TextLine extends Element {
    public final String text;
    public final TextPaint paint;
    /** 0 or 1 start, 2 end, 3 centre (the order of {@link Layout.Alignment}, from 1). */
    public final int align;
    public final int maxWidth;
    /** Carried as the layouts give it; it does not change the drawing. */
    public final int flags;

    private StaticLayout layout;
    private float left;

    public TextLine(String text, TextPaint paint, int align, int maxWidth, int flags) {
        this.text = text;
        this.paint = paint;
        this.align = align;
        this.maxWidth = maxWidth;
        this.flags = flags;
    }

    @Override
    protected void onMeasure(int width, int height) {
        int wrapWidth = maxWidth < 0 ? width : Math.min(maxWidth, width);
        Layout.Alignment alignment = align == 2 ? Layout.Alignment.ALIGN_OPPOSITE
                : align == 3 ? Layout.Alignment.ALIGN_CENTER : Layout.Alignment.ALIGN_NORMAL;
        // The width is kept at least 1 so the layout always gets a positive width, even with no
        // room.
        layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(wrapWidth, 1))
                .setAlignment(alignment)
                .build();
        left = Float.MAX_VALUE;
        float right = 0;
        for (int i = 0; i < layout.getLineCount(); i++) {
            left = Math.min(left, layout.getLineLeft(i));
            right = Math.max(right, layout.getLineRight(i));
        }
        setMeasuredSize((int) Math.ceil(right - left), layout.getHeight());
    }

    @Override
    protected void onDraw(DrawTarget target, boolean outline, boolean clip) {
        // The shift by -left puts the leftmost line at 0. Element.draw's restore undoes it.
        target.getCanvas().translate(-left, 0);
        layout.draw(target.getCanvas());
    }

    @Override
    public void release() {
        // After release, onDraw needs a new measure first.
        layout = null;
    }
}
