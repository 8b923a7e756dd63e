package app.render;

import android.graphics.Canvas;

/**
 * What elements draw on: a canvas whose origin is the place the element is drawn at.
 */
public interface DrawTarget {
    /**
     * Elements draw relative to this canvas's origin, not to the page's corner.
     */
    Canvas getCanvas();
}
