package layout;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PdfBlock extends Element {
    public final elements.Element layout;
    public final int width;
    public final int height;

    public PdfBlock(elements.Element layout, int width, int height) {
        super();
        this.layout = layout;
        this.width = width;
        this.height = height;
    }

    // Mask bit 2 sets the width to -1 (otherwise 0), mask bit 4 sets the height to -1
    public PdfBlock(elements.Element layout, int width, int height, int mask, DefaultConstructorMarker marker) {
        // The width argument is always ignored. Callers here pass mask 6, giving width and height
        // of -1.
        this(layout, (mask & 2) != 0 ? -1 : 0, (mask & 4) != 0 ? -1 : height);
    }
}
