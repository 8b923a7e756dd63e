package app.watermark;

/**
 * An image placed on every page: its size, and its position as an offset from an anchor on each
 * axis (1 start, 2 centre, 3 end of the page), with an alpha of 0..255.
 */
public final class Attachment {
    public final WatermarkSource source;
    public final float width;
    public final float height;
    public final int anchorX;
    public final int anchorY;
    public final float x;
    public final float y;
    public final int alpha;

    /**
     * No range check happens here: alpha is stored as given, and so are the anchors.
     */
    public Attachment(WatermarkSource source, float width, float height, int anchorX, int anchorY,
                      float x, float y, int alpha) {
        this.source = source;
        this.width = width;
        this.height = height;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.x = x;
        this.y = y;
        this.alpha = alpha;
    }
}
