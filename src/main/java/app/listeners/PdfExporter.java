/*
 * Builds a PDF for a prescription and writes it to a stream. exportPdf fixes a page size and asks
 * the shared Renderer to create a PdfJob. createDocument picks a DocumentLayout by the code stored
 * in Customizations and builds a PdfDefinition from it. It then wraps that definition, the clamped
 * size and the attachments in the job, whose document exportPdf writes out and closes.
 */
package app.listeners;

import android.content.Context;

import java.io.OutputStream;
import java.util.List;

import app.model.Prescription;
import app.prefs.Customizations;
import kotlin.jvm.internal.Intrinsics;
import app.watermark.Attachment;
import layout.document.DocumentLayout;
import pdf.PdfDefinition;
import pdf.PdfJob;

public final class PdfExporter {
    /**
     * Single shared instance; the static exportPdf reaches the instance method createDocument
     * through it.
     */
    public static final Renderer renderer = new Renderer();

    public static final class Renderer {
        /**
         * The document is closed after writeTo, also when writing fails. Any exception, checked
         * ones included, propagates unchanged instead of being wrapped.
         */
        public static void exportPdf(Context context, Prescription prescription, Customizations customizations, List attachmentsList, OutputStream outputStream) {
            try {
                Renderer pdfRenderer = PdfExporter.renderer;
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(prescription, "prescription");
                Intrinsics.checkNotNullParameter(customizations, "customizations");
                Intrinsics.checkNotNullParameter(outputStream, "outputStream");
                {
                    // Both sizes pass the 400 floor in createDocument unchanged: Math.max(595,
                    // 400) is 595 and Math.max(842, 400) is 842.
                    final int width = 595;
                    final int height = 842;
                    final PdfJob theJob = pdfRenderer.createDocument(context,
                            prescription,
                            customizations,
                            attachmentsList,
                            width,
                            height);
                    try {
                        theJob.document.writeTo(outputStream);
                    } finally {
                        theJob.document.close();
                    }

                }
            } catch (Throwable thrown) {
                // sneakyThrow throws by itself, so this throw never runs; it only lets the
                // compiler see that the catch block cannot complete normally.
                throw sneakyThrow(thrown);
            }
        }

        public final PdfJob createDocument(Context context, Prescription prescription, Customizations customizations, List<Attachment> attachments, int width, int height) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(prescription, "prescription");
            Intrinsics.checkNotNullParameter(customizations, "customizations");
            // Sizes below 400 are raised to 400, for example a requested width of 300 becomes 400;
            // larger sizes pass through unchanged.
            int finalWidth = Math.max(width, 400);
            int finalHeight = Math.max(height, 400);
            String layoutCode = customizations.layoutCode;
            DocumentLayout layout = null;
            {
                String code = layoutCode;
                // A null layoutCode is rejected here by the Kotlin null check before any search
                // starts.
                Intrinsics.checkNotNullParameter(code, "code");
                DocumentLayout[] layouts = DocumentLayout.layouts;
                int size = layouts.length;
                // Linear search where the first layout whose code equals the requested one wins,
                // so duplicate codes resolve to the earlier entry.
                for (int i = 0; i < size; i++) {
                    DocumentLayout layout2 = layouts[i];
                    if (Intrinsics.areEqual(layout2.code, code)) {
                        layout = layout2;
                        break;
                    }
                }
            }
            // An unknown code falls back to the first entry of DocumentLayout.layouts instead of
            // failing.
            if (layout == null) {
                layout = DocumentLayout.layouts[0];
            }
            PdfDefinition pageLayout = layout.build(context, prescription, customizations);
            PdfJob theJob = new PdfJob(context, finalWidth, finalHeight, pageLayout, attachments);
            return theJob;
        }

        // Rethrows checked exceptions without declaring them.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
