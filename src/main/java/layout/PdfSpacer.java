/*
 * Layout element holding one gap size, placed between laid-out blocks.
 */
package layout;

public final class PdfSpacer extends Element {
    public final int size;

    public PdfSpacer(int size) {
        super();
        this.size = size;
    }
}
