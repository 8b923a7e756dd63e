package elements;

import app.render.DrawTarget;

/**
 * Empty room: takes what it is given and draws nothing. Used as a spacer or a filler in groups.
 */
public final class Rule extends Element {
    @Override
    protected void onMeasure(int width, int height) {
        // In a StackBlock it gets all the height left, so it fills the rest.
        setMeasuredSize(width, height);
    }

    @Override
    protected void onDraw(DrawTarget target, boolean outline, boolean clip) {
    }
}
