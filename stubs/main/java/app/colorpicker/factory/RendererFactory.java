/*
 * Stand-in for the renderer factory of the colour-picker library the app was built with, which no
 * registry here serves: type 1 gives the flower-style wheel, any other type the plain circles.
 */
package app.colorpicker.factory;

import app.colorpicker.renderer.WheelRenderer;

public final class RendererFactory {
    private RendererFactory() {
    }

    public static WheelRenderer createRenderer(int type) {
        return new WheelRenderer(type == 1);
    }
}
