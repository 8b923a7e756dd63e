package elements;

import java.util.List;

import app.render.DrawTarget;

/**
 * Elements stacked one under another with the given spacing, each placed across the stack's width
 * by the gravity: 1 start, 2 centre, 3 end.
 */
public final class StackBlock extends Element {
    public final List<Element> children;
    public final int spacing;
    public final int gravity;

    /**
     * The third and fifth arguments are carried as the layouts give them; the stack does not use
     * them.
     */
    public StackBlock(List children, int spacing, int unusedOffset, int gravity, int unusedMask) {
        this.children = children;
        this.spacing = spacing;
        this.gravity = gravity;
    }

    @Override
    protected void onMeasure(int width, int height) {
        int stackWidth = 0;
        int stackHeight = 0;
        for (Element child : children) {
            // Each child gets the height that the earlier children and their spacing left, never
            // below 0.
            child.measure(new Constraint(width, Math.max(height - stackHeight, 0)));
            stackWidth = Math.max(stackWidth, child.getMeasuredWidth());
            stackHeight += child.getMeasuredHeight() + spacing;
        }
        // There is one spacing fewer than children. Heights 10 and 20 with spacing 4 give 38 minus
        // 4, which is 34. An empty stack measures 0 by 0.
        setMeasuredSize(stackWidth, Math.max(stackHeight - spacing, 0));
    }

    @Override
    protected void onDraw(DrawTarget target, boolean outline, boolean clip) {
        int y = 0;
        for (Element child : children) {
            int room = getMeasuredWidth() - child.getMeasuredWidth();
            // Any gravity other than 2 or 3 places the child at the start.
            float x = gravity == 2 ? room / 2F : gravity == 3 ? room : 0;
            drawChild(target, child, x, y, outline, clip);
            y += child.getMeasuredHeight() + spacing;
        }
    }

    @Override
    public void release() {
        for (Element child : children) {
            child.release();
        }
    }
}
