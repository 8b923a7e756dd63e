package com.pelvanor.prescriptionmaker.customviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import app.render.CanvasDrawer;
import app.render.DocumentRenderer;

public final class DocumentView extends View {
    public DocumentRenderer documentRenderer;

    public DocumentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int getPageWidth() {
        return documentRenderer == null ? 0 : documentRenderer.getWidth();
    }

    private int getPageHeight() {
        return documentRenderer == null ? 0 : documentRenderer.getHeight();
    }

    public DocumentRenderer getDocumentRenderer() {
        return documentRenderer;
    }

    public void setDocumentRenderer(DocumentRenderer documentRenderer) {
        // Remeasures, since the size follows the page's aspect ratio, and redraws at once so a new
        // renderer shows without waiting for another invalidation.
        this.documentRenderer = documentRenderer;
        requestLayout();
        invalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        DocumentRenderer documentRenderer = this.documentRenderer;
        // Scaling maps page units onto view pixels, so the renderer always draws in page
        // coordinates; width and height scale separately, which stays undistorted only because
        // onMeasure keeps the page aspect ratio.
        if (documentRenderer != null && canvas != null) {
            // A renderer with a zero page size makes these divisions infinite or NaN, since only a
            // null renderer is checked here.
            canvas.scale(
                    (float) getMeasuredWidth() / getPageWidth(),
                    (float) getMeasuredHeight() / getPageHeight()
            );
            documentRenderer.renderPage(new CanvasDrawer(canvas), 0);
        }
    }

    /**
     * Sizes the view to the page's aspect ratio within the given measure specs.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Get intended dimensions
        final int mw = MeasureSpec.getMode(widthMeasureSpec);
        // UNSPECIFIED gives no usable size, so -1 marks it as unknown for the fitting below.
        int w = mw == MeasureSpec.UNSPECIFIED ? -1 /* UNKNOWN */ : MeasureSpec.getSize(widthMeasureSpec);
        final int mh = MeasureSpec.getMode(heightMeasureSpec);
        int h = mh == MeasureSpec.UNSPECIFIED ? -1 /* UNKNOWN */ : MeasureSpec.getSize(heightMeasureSpec);

        int pageWidth = getPageWidth();
        int pageHeight = getPageHeight();
        // With no known dimension or no positive page size the view collapses to 0x0 rather than
        // guessing a size.
        if ((w >= 0 || h >= 0) && pageWidth > 0 && pageHeight > 0) {
            // Fit page with width and height
            if (h >= 0 && (w < 0 || w >= h * pageWidth / pageHeight)) {
                // Page is taller that its parent, so height is maxed.
                w = h * pageWidth / pageHeight;
            } else {
                // Page is wider that its parent, so width is maxed.
                h = w * pageHeight / pageWidth;
            }
        } else {
            // Unknown (-1) sizes must never reach setMeasuredDimension, so both fall back to zero
            // here.
            w = h = 0;
        }

        setMeasuredDimension(w, h);
    }
}
