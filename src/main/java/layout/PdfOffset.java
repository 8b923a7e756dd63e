/*
 * Layout element holding a fixed size whose flex is always zero.
 */
package layout;

public final class PdfOffset extends Element {
    public final int size;

    public final int flex;

    public PdfOffset(int size) {
        super();
        this.size = size;
        this.flex = 0;
    }
}
