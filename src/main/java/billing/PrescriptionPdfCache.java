/*
 * Writes a prescription PDF into one fixed file in the app cache directory and returns a read-only
 * descriptor for it. One shared instance is created lazily under a static lock by the nested
 * factory, and getInstance is the static entry point. Each generatePdf call deletes the file,
 * streams a new export into it through PdfExporter.Renderer.exportPdf, then opens it. Every call
 * reuses the same file, so each export replaces the one before. On an IOException the partial file
 * is removed and null is returned.
 */
package billing;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import app.listeners.PdfExporter;
import app.model.Prescription;
import app.prefs.Customizations;
import kotlin.jvm.internal.Intrinsics;
import app.watermark.Attachment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public final class PrescriptionPdfCache {
    public static final PrescriptionPdfCacheFactory factory;
    /**
     * Assigned only inside the factory while lock is held, and stays null until the first
     * getInstance call.
     */
    public static PrescriptionPdfCache instance;
    public static final Object lock;

    /**
     * The same path for every export, so a descriptor handed out earlier points at a file a later
     * call will delete and rewrite.
     */
    public final File file;

    public static PrescriptionPdfCache getInstance(final Context context) {
        return factory.getInstance(context);
    }

    /**
     * Same result as generatePdf, including null when the export or the open fails.
     */
    public final ParcelFileDescriptor createDescriptor(final Context context, final Prescription prescription, final app.prefs.Customizations customizations, final List<Attachment> attachments) {
        return generatePdf(context, prescription, customizations, attachments);
    }

    static {
        final PrescriptionPdfCacheFactory companion = new PrescriptionPdfCacheFactory();
        factory = companion;
        lock = new Object();
    }

    public PrescriptionPdfCache(final Context context) {
        // Only the cache directory path is kept; the context itself is not stored.
        this.file = new File(context.getCacheDir(), "prescription.pdf");
    }

    public final ParcelFileDescriptor generatePdf(final Context context, final Prescription prescription, final app.prefs.Customizations customizations, final List<Attachment> attachments) {
        Intrinsics.checkNotNullParameter(prescription, "prescription");
        Intrinsics.checkNotNullParameter(customizations, "customizations");
        final File file = this.file;
        file.delete();
        try {
            // Try-with-resources closes the output stream before the file is reopened for reading,
            // so the returned descriptor sees the finished export.
            try (FileOutputStream out = new FileOutputStream(file)) {
                PdfExporter.Renderer.exportPdf(context, prescription, customizations, attachments, out);
            }
            // Opened read-only, so the receiver can read the PDF
            // but not modify it.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        } catch (final IOException ignored) {
            // ParcelFileDescriptor.open throws FileNotFoundException, a subclass of IOException,
            // so a failed open also ends here and removes the file.
            file.delete();
            // Callers must handle a null descriptor.
            return null;
        }
    }

    public static final class PrescriptionPdfCacheFactory {
        public final PrescriptionPdfCache getInstance(final Context context) {
            PrescriptionPdfCache instance;
            synchronized (PrescriptionPdfCache.lock) {
                if (PrescriptionPdfCache.instance == null) {
                    // Only the first caller's context matters, and only its application context is
                    // used; later calls ignore their argument.
                    final Context applicationContext = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
                    PrescriptionPdfCache.instance = new PrescriptionPdfCache(applicationContext);
                }
                instance = PrescriptionPdfCache.instance;
                if (instance == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cacheManager");
                    throw null;
                }
            }
            return instance;
        }
    }
}
