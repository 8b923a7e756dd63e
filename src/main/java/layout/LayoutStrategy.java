/*
 * Abstract element type whose layout method splits an area into elements.
 */
package layout;

public abstract class LayoutStrategy extends Element {
    public LayoutStrategy() {
        super();
    }

    public abstract Element[] layout(int width, int height, int lineHeight);
}
