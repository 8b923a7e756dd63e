package pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.render.CanvasDrawer;
import app.render.DocumentRenderer;
import app.watermark.Attachment;
import app.watermark.WatermarkPlacement;

/**
 * Lays a page definition out on pages of the given size and draws them, each with the watermarks
 * over it, into a PdfDocument. The caller writes and closes the document.
 */
public final class PdfJob {
    public final PdfDocument document;
    public final int pageCount;

    public PdfJob(Context context, int width, int height, PdfDefinition definition,
                  List<Attachment> watermarks) {
        DocumentRenderer renderer = new DocumentRenderer(width, height, definition);
        // paginate must run before getPages and renderPage. With zero pages the document stays
        // empty.
        renderer.paginate();
        pageCount = renderer.getPages().length;

        List<WatermarkPlacement> placements = new ArrayList<>();
        for (Attachment attachment : watermarks) {
            Bitmap bitmap;
            try {
                // Each image is decoded once, for the page size, and drawn on every page.
                bitmap = attachment.source.decodeBitmap(context, width, height);
            } catch (IOException e) {
                bitmap = null;
            }
            // An image that cannot be read is left out, as the watermark editor leaves it out.
            if (bitmap != null) {
                WatermarkPlacement.ReferencePointCalculator calculator = WatermarkPlacement.calculator;
                // The placement's last value is the alpha the image is drawn with.
                placements.add(new WatermarkPlacement(bitmap,
                        calculator.offsetForReference(attachment.x, attachment.width, width, attachment.anchorX),
                        calculator.offsetForReference(attachment.y, attachment.height, height, attachment.anchorY),
                        attachment.width, attachment.height, attachment.alpha));
            }
        }

        document = new PdfDocument();
        // Filtering smooths bitmaps drawn scaled into their bounds. The alpha is set anew for each
        // placement because this paint is shared.
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        for (int i = 0; i < pageCount; i++) {
            // Pages are numbered from 1.
            PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(width, height, i + 1).create());
            Canvas canvas = page.getCanvas();
            canvas.save();
            renderer.renderPage(new CanvasDrawer(canvas), i);
            // The restore drops whatever the renderer left on the canvas, so watermarks are placed
            // in page coordinates, over the content.
            canvas.restore();
            for (WatermarkPlacement placement : placements) {
                paint.setAlpha(placement.alpha);
                canvas.drawBitmap(placement.bitmap, null, placement.bounds, paint);
            }
            document.finishPage(page);
        }

        // These are freed only after the last page, since every page draws the same bitmaps.
        renderer.release();
        for (WatermarkPlacement placement : placements) {
            placement.bitmap.recycle();
        }
    }
}
