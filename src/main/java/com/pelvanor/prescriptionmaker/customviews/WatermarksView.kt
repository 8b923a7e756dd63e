/*
 * Shows a page of bitmap watermarks and lets the caller add, select, drag, reorder, scale, fade
 * and remove them. Each Watermark keeps its bounds in page units (pageWidth by pageHeight).
 * selectAt and dragSelected convert view pixels into those units, and onDraw scales the canvas the
 * other way. List order is drawing order, so later entries sit on top, and selectedIndex points
 * into that list; setSelectionIndex changes it and notifies selectionListener. The page size must
 * be set before watermarks are added or assigned. The watermarks property converts to and from
 * Attachment values anchored to the nearest page edge or center, and it is also the form saved to
 * and restored from SavedState.
 */
package com.pelvanor.prescriptionmaker.customviews

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.watermark.WatermarkSource
import android.util.AttributeSet
import com.pelvanor.prescriptionmaker.R
import app.prescription.PrescriptionUtils
import app.listeners.FormUtils
import app.watermark.Attachment
import app.watermark.UriWatermarkSource
import app.watermark.WatermarkPlacement
import java.io.IOException

class WatermarksView(context: Context, attrs: AttributeSet) : android.view.View(context, attrs) {

    /**
     * Bounds are in page units and can differ from the bitmap's pixel size, since the bitmap is
     * stretched into them when drawn; alpha is applied as Paint alpha, 0 to 255.
     */
    class Watermark(val bitmap: Bitmap,
                    val source: WatermarkSource,
                    left: Float,
                    top: Float,
                    width: Float,
                    height: Float,
                    var alpha: Int) {

        val bounds = RectF(left, top, left + width, top + height)

        fun getHeight() = bounds.height()

        fun getWidth() = bounds.width()
    }

    val watermarkList = ArrayList<Watermark>()

    /**
     * Page size in the units of every bounds; both values must be positive (isPageSizeSet) before
     * watermarks can be added or assigned.
     */
    var pageWidth = 0
    var pageHeight = 0

    var selectedIndex = -1

    val bitmapPaint = Paint()
    val borderPaint = Paint().apply {
        color = FormUtils.helpers.getColorCompat(context, R.color.colorAccent)
        style = Paint.Style.STROKE
        strokeWidth = 2f
    }

    var selectionListener: ((Int) -> Unit)? = null
    /**
     * True if the watermarks have been changed since they were set.
     */
    var dirty = false
        set
        get

    private val selectedInternalWatermark get() = if (selectedIndex >= 0) watermarkList[selectedIndex] else null

    init {
        isSaveEnabled = true
    }

    /**
     * Returns false and leaves the list unchanged if decoding throws IOException or yields null. A
     * bitmap larger than the page is shrunk uniformly to fit, and every new watermark starts
     * centered, opaque and selected. Example: a 2000x1000 bitmap on a 1000x1400 page gets factor
     * min(0.5, 1.4) = 0.5, so it becomes 1000x500 at left 0, top 450.
     */
    fun addWatermark(uri: Uri): Boolean {
        require(isPageSizeSet) { "Set page size before calling this! " }
        val source = UriWatermarkSource(uri)
        val bitmap = try {
            source.decodeBitmap(context, pageWidth, pageHeight)
        } catch (e: IOException) {
            null
        }
        return if (bitmap != null) {
            val (width, height) = bitmap.width to bitmap.height
            val newWidth: Float
            val newHeight: Float
            if (width > pageWidth || height > pageHeight) {
                val shrinkage = minOf(pageWidth / width.toFloat(), pageHeight / height.toFloat())
                newWidth = width * shrinkage
                newHeight = height * shrinkage
            } else {
                newWidth = width.toFloat()
                newHeight = height.toFloat()
            }
            val watermark = Watermark(
                bitmap, source,
                (pageWidth - newWidth) / 2, (pageHeight - newHeight) / 2,
                newWidth, newHeight, 0xFF
            )
            watermarkList += watermark
            setSelectionIndex(watermarkList.size - 1)
            dirty = true
            invalidate()
            true
        } else {
            false
        }
    }

    fun removeSelectedWatermark() {
        if (hasSelection) {
            watermarkList.removeAt(selectedIndex)
            dirty = true
            // Clearing the selection after removal keeps it from pointing past the shortened list.
            setSelectionIndex(-1)
            invalidate()
        }
    }

    val isPageSizeSet get() = pageWidth > 0 && pageHeight > 0

    /**
     * Swaps the selected watermark with the one drawn just beneath it and keeps it selected;
     * nothing happens at index 0.
     */
    fun moveSelectedBackward() {
        if (hasSelection && selectedIndex > 0) {
            val secondIndex = selectedIndex - 1
            val tmp = watermarkList[selectedIndex]
            watermarkList[selectedIndex] = watermarkList[secondIndex]
            watermarkList[secondIndex] = tmp
            dirty = true
            setSelectionIndex(secondIndex)
            invalidate()
        }
    }

    fun moveSelectedForward() {
        if (hasSelection && selectedIndex < watermarkList.size - 1) {
            val secondIndex = selectedIndex + 1
            val tmp = watermarkList[selectedIndex]
            watermarkList[selectedIndex] = watermarkList[secondIndex]
            watermarkList[secondIndex] = tmp
            dirty = true
            setSelectionIndex(secondIndex)
            invalidate()
        }
    }

    /**
     * The current scale is the displayed width over the bitmap's pixel width, multiplied by scale.
     * A result larger than the page is replaced by a fit to the page. The watermark stays centered
     * on its old center and is then clamped inside the page. Example: a 400x200 bitmap shown at
     * 200x100, scale 3, page 500x800: 600x300 is too wide, so it becomes 500x250 at left 0.
     */
    fun scaleSelected(scale: Float) {
        selectedInternalWatermark?.let {
            val maxWidth = pageWidth
            val maxHeight = pageHeight
            val width = it.bitmap.width
            val height = it.bitmap.height
            val originalScale = it.getWidth() / width
            val newScale = originalScale * scale
            var newWidth = newScale * width
            var newHeight = newScale * height
            if (newWidth > maxWidth || newHeight > maxHeight) {
                val downscale = minOf(maxWidth / width.toFloat(), maxHeight / height.toFloat())
                newHeight = height * downscale
                newWidth = width * downscale
            }
            val bounds = it.bounds
            val newLeft = minOf(maxWidth - newWidth,
                maxOf(bounds.left + (bounds.width() - newWidth) / 2, 0f))
            val newTop = minOf(maxHeight - newHeight,
                maxOf(bounds.top + (bounds.height() - newHeight) / 2, 0f))
            bounds.set(newLeft, newTop, newLeft + newWidth, newTop + newHeight)
            dirty = true
            invalidate()
        }
    }

    /**
     * Maps view pixels to page units (x 100 in a 500 px view over a 1000 unit page gives 200) and
     * walks from the end so the topmost hit wins; after previous(), nextIndex() is the index of
     * the element just returned. A miss returns false and leaves the selection as it was.
     */
    fun selectAt(x: Float, y: Float): Boolean {
        val newX = x * pageWidth / measuredWidth
        val newY = y * pageHeight / measuredHeight
        val newSelectedIndex = watermarkList.listIterator(watermarkList.size).let {
            while (it.hasPrevious()) {
                if (it.previous().bounds.contains(newX, newY)) {
                    return@let it.nextIndex()
                }
            }
            -1
        }
        return if (newSelectedIndex >= 0) {
            setSelectionIndex(newSelectedIndex)
            true
        } else {
            false
        }
    }

    val hasSelection get() = selectedIndex >= 0

    var selectionAlpha: Int
        get() = watermarkList[selectedIndex].alpha
        set(alpha) {
            watermarkList[selectedIndex].alpha = alpha
            dirty = true
            invalidate()
        }

    // Anchors: 1 is the start edge, 2 the center and 3 the end edge of the page
    var watermarks: List<Attachment>
        get() = watermarkList.iterator().run {
            val n = watermarkList.size
            ArrayList<Attachment>(n).apply { repeat(n) {
                val watermark = next()
                // Each axis picks the anchor with the smallest offset magnitude, ties going to
                // center and then start; the offset is the distance of the watermark's start,
                // center or end from the same point on the page. Example: page 1000 wide, left
                // 700, width 200: center 300, end -100, start 700, so anchor 3 with x -100.
                val centerX = watermark.bounds.left + (watermark.getWidth() - pageWidth) / 2
                val rightX = watermark.bounds.left + watermark.getWidth() - pageWidth
                val startX = watermark.bounds.left
                val (anchorX, newX) = if (Math.abs(centerX) <= Math.abs(rightX) && Math.abs(centerX) <= Math.abs(startX)) {
                    2 to centerX
                } else if (Math.abs(rightX) < Math.abs(startX)) {
                    3 to rightX
                } else {
                    1 to startX
                }
                val centerY = watermark.bounds.top + (watermark.getHeight() - pageHeight) / 2
                val bottomY = watermark.bounds.top + watermark.getHeight() - pageHeight
                val startY = watermark.bounds.top
                val (anchorY, newY) = if (Math.abs(centerY) <= Math.abs(bottomY) && Math.abs(centerY) <= Math.abs(startY)) {
                    2 to centerY
                } else if (Math.abs(bottomY) < Math.abs(startY)) {
                    3 to bottomY
                } else {
                    1 to startY
                }
                add(Attachment(
                    watermark.source,
                    watermark.getWidth(),
                    watermark.getHeight(),
                    anchorX,
                    anchorY,
                    newX,
                    newY,
                    watermark.alpha
                ))
            }}
        }
        set(value) {
            // Replaces the whole list and clears dirty. Each left and top come from
            // WatermarkPlacement.calculator, given the stored offset, size, page dimension and
            // anchor, while width and height are used as stored. An attachment whose bitmap cannot
            // be decoded is dropped, so the list can end up shorter than value.
            require(isPageSizeSet) { "Set page size before calling this! " }
            dirty = false
            watermarkList.clear()
            value.forEach {
                val bitmap = try {
                    it.source.decodeBitmap(context, pageWidth, pageHeight)
                } catch (e: IOException) {
                    null
                }
                val watermark: Watermark? = bitmap?.run {
                    Watermark(
                        this, it.source,
                        WatermarkPlacement.calculator.offsetForReference(it.x, it.width, pageWidth, it.anchorX),
                        WatermarkPlacement.calculator.offsetForReference(it.y, it.height, pageHeight, it.anchorY),
                        it.width, it.height, it.alpha
                    )
                }
                if (watermark != null) {
                    watermarkList += watermark
                }
            }
            invalidate()
        }

    fun clearSelection() {
        setSelectionIndex(-1)
    }

    /**
     * The delta is converted from view pixels to page units, and the position is clamped so the
     * whole watermark stays on the page: on a page 1000 wide, a watermark 300 wide keeps its left
     * within 0..700.
     */
    fun dragSelected(dx: Float, dy: Float) {
        selectedInternalWatermark?.let {
            val bounds = it.bounds
            if (bounds != null) {
                val maxWidth = pageWidth
                val maxHeight = pageHeight
                val newDx = dx * pageWidth / measuredWidth
                val newDy = dy * pageHeight / measuredHeight
                val width = bounds.width()
                val height = bounds.height()
                val newLeft = minOf(maxWidth - width, maxOf(bounds.left + newDx, 0f))
                val newTop = minOf(maxHeight - height, maxOf(bounds.top + newDy, 0f))
                bounds.set(newLeft, newTop, newLeft + width, newTop + height)
                dirty = true
                invalidate()
            }
        }
    }

    /**
     * Scaling the canvas lets everything below draw in page units; without a page size nothing is
     * drawn. The shared bitmapPaint takes each watermark's alpha just before its bitmap is drawn,
     * and the selected watermark also gets the accent border.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isPageSizeSet) {
            canvas?.let {
                with (it) {
                    val xScale = measuredWidth.toFloat() / pageWidth
                    val yScale = measuredHeight.toFloat() / pageHeight
                    scale(xScale, yScale)
                    val selectedIndex = selectedIndex
                    watermarkList.forEachIndexed { index, watermark ->
                        bitmapPaint.alpha = watermark.alpha
                        with (watermark.bounds) {
                            drawBitmap(watermark.bitmap, null, this, bitmapPaint)
                            if (index == selectedIndex) {
                                drawRect(this, borderPaint)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes the largest size with the page's aspect ratio that fits the spec sizes, treating
     * UNSPECIFIED as no limit on that axis; with both axes unspecified or no page size it measures
     * 0x0. Example: 1000x800 available for a 600x800 page gives 800*600/800 = 600 <= 1000, so
     * 600x800.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val availableWidth = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            -1
        } else {
            MeasureSpec.getSize(widthMeasureSpec)
        }
        val availableHeight = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            -1
        } else {
            MeasureSpec.getSize(heightMeasureSpec)
        }
        val (finalWidth, finalHeight) = if (availableWidth < 0 && availableHeight < 0 || !isPageSizeSet) {
            0 to 0
        } else {
            if (availableHeight >= 0 && (availableWidth < 0 || availableWidth >= availableHeight * pageWidth / pageHeight)) {
                availableHeight * pageWidth / pageHeight to availableHeight
            } else {
                availableWidth to availableWidth * pageHeight / pageWidth
            }
        }
        setMeasuredDimension(finalWidth, finalHeight)
    }

    /**
     * Rejects indices at or beyond the list size, while any negative index means no selection; the
     * listener runs only when the index actually changes.
     */
    private fun setSelectionIndex(index: Int) {
        if (index >= watermarkList.size) {
            throw IndexOutOfBoundsException("Selected Watermark index should be less than size of watermarks")
        }
        if (selectedIndex != index) {
            selectedIndex = index
            invalidate()
            selectionListener?.invoke(selectedIndex)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // The cast expects the SavedState produced by onSaveInstanceState.
        val savedState = state as SavedState
        super.onRestoreInstanceState(savedState.superState)
        val watermarks = PrescriptionUtils.parseWatermarks(savedState.serializedWatermarks)
        // Watermarks must be restored before the selection, because setSelectionIndex checks
        // against the list size; a selection past the end of the list (an image that no longer
        // loads) is cleared. dirty is restored last because the watermarks setter clears it.
        this.watermarks = watermarks
        setSelectionIndex(if (savedState.selectionIndex < watermarkList.size) savedState.selectionIndex else -1)
        dirty = savedState.dirty
    }

    override fun onSaveInstanceState(): Parcelable {
        val parcelable = super.onSaveInstanceState()
        val savedState = SavedState(parcelable)
        // The anchored Attachment list is saved as a string rather than as bitmaps, so a restore
        // decodes every image again.
        savedState.serializedWatermarks = PrescriptionUtils.serializeWatermarks(watermarks)
        savedState.selectionIndex = selectedIndex
        savedState.dirty = dirty
        return savedState
    }

    fun setOnSelectionChangeListener(selectionListener: ((Int) -> Unit)?) {
        this.selectionListener = selectionListener
    }

    class SavedState : BaseSavedState {

        /**
         * Marks true in the parcel; any other byte reads back as false.
         */
        val TRUE_BYTE = 0x01.toByte()

        var serializedWatermarks = "[]"
        var selectionIndex = -1
        var dirty = false

        constructor(superState: Parcelable?) : super(superState)

        /**
         * Fields are read in the same order writeToParcel writes them (string, int, byte), and a
         * null string falls back to the default "[]".
         */
        constructor(p: Parcel?) : super(p) {
            p?.run {
                serializedWatermarks = readString() ?: "[]"
                selectionIndex = readInt()
                dirty = readByte() == TRUE_BYTE
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeString(serializedWatermarks)
            out.writeInt(selectionIndex)
            out.writeByte(if (dirty) TRUE_BYTE else 0)
        }

        /**
         * The Parcelable contract needs this field so the framework can rebuild a SavedState from
         * a parcel.
         */
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel?) = SavedState(parcel)
                override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
            }
        }
    }
}
