package layout.document;

import android.content.Context;

import pdf.PdfDefinition;

import app.model.Prescription;

import app.prefs.Customizations;

/**
 * A strategy for placing elements while laying out documents.
 */
public abstract class DocumentLayout {

    /**
     * A lookup utility class for looking up {@link DocumentLayout} instances.
     */
    public static final class LayoutLookup {

        public final DocumentLayout findLayout(String code) {
            DocumentLayout result = null;

            // Layouts are compared by code in array order; the first match wins.
            final DocumentLayout[] arr = layouts;
            for (int i = 0, length = arr.length; i < length; i++) {
                DocumentLayout l = arr[i];

                if (l.code.equals(code)) {
                    result = l;
                    break;
                }
            }

            // Return the default layout if this code is invalid
            if (result == null) {
                // Any unknown or null-free unmatched code falls back to the first entry, so the
                // lookup never returns null.
                result = layouts[0];
            }

            return result;
        }
    }

    public final String code;
    public final int titleRes;
    public final Integer badgeRes;

    /**
     * All the document layouts to choose from.
     */
    public static final DocumentLayout[] layouts;
    public static final LayoutLookup lookup;

    /**
     * Creates a new layout with the given code and title resource.
     */
    public DocumentLayout(String code, int titleRes) {
        this.code = code;
        this.titleRes = titleRes;
        // Layouts made through this constructor carry no badge.
        this.badgeRes = null;
    }

    /**
     * Creates a PDF definition for this layout to lay out the given prescriptions and customizations
     * with.
     */
    public abstract PdfDefinition build(Context context,
                                        Prescription prescription,
                                        Customizations customizations);

    static {
        // Created before the array, but findLayout reads the array only when called, so the order
        // here causes no empty lookup.
        lookup = new LayoutLookup();
        // Order matters: findLayout falls back to index 0, so the default layout must stay first.
        layouts = new DocumentLayout[]{new DefaultLayout(), new DefaultCompactLayout()};
    }
}
