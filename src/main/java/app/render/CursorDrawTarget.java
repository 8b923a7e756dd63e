package app.render;

/**
 * A draw target with a cursor: the canvas origin follows the cursor, in page units.
 */
public interface CursorDrawTarget extends DrawTarget {
    float getX();

    float getY();

    void moveTo(float x, float y);

    /**
     * Moves the cursor by an offset from where it is, in page units.
     */
    void translate(float dx, float dy);
}
