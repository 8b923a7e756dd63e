package pdf;

import android.graphics.Rect;

import java.util.List;

import elements.ColumnGroup;
import layout.Element;

/**
 * What a document layout puts on the pages: a header and a footer repeated on every page (either
 * may be null), the flow of items between them, and the page margins.
 */
public final class PdfDefinition {
    public final ColumnGroup header;
    public final ColumnGroup footer;
    /**
     * These are layout items, a different Element type from the drawable elements of the header
     * and footer.
     */
    public final List<Element> items;
    public final Rect margins;

    public PdfDefinition(ColumnGroup header, ColumnGroup footer, List<Element> items, Rect margins) {
        this.header = header;
        this.footer = footer;
        this.items = items;
        this.margins = margins;
    }
}
