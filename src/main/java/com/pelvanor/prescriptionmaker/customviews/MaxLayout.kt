/*
 * Measures each visible child against the parent's spec narrowed to that child's maxWidth and
 * maxHeight, sizes itself to the largest child plus margins and padding, and then places every
 * child with Gravity.apply inside the padded area inset by its margins. onLayout uses the sizes
 * recorded by onMeasure, so the usual measure-then-layout order is required. The frame and
 * gravityBounds rectangles are scratch space shared by all children during one onLayout pass.
 */
package com.pelvanor.prescriptionmaker.customviews

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.pelvanor.prescriptionmaker.R.styleable as Styleable

/**
 * Like a [android.widget.FrameLayout] with gravity, except each child takes only as much space
 * as required, up to the maximum dimensions specified in its layout params,
 * or the layout's own dimensions
 */
class MaxLayout(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs, 0) {

    /**
     * Overwritten for each child in onLayout, so a layout pass allocates no rectangles; their
     * contents mean nothing between passes.
     */
    val frame = Rect()
    val gravityBounds = Rect()

    /**
     * A negative limit, such as the LayoutParams default of -1, leaves the spec untouched;
     * otherwise the size becomes min(spec size, limit + padding) and the mode is kept. The padding
     * is added back because measureChildWithMargins subtracts it again: AT_MOST 800 with maxWidth
     * 300 and 20 px padding becomes AT_MOST 320, so the child gets at most 300 minus its margins.
     */
    fun clampMeasureSpec(measureSpec: Int, limit: Int, padding: Int) = if (limit < 0) measureSpec else {
        val max = MeasureSpec.getSize(measureSpec)
        MeasureSpec.makeMeasureSpec(minOf(max, limit + padding), MeasureSpec.getMode(measureSpec))
    }
    private val paddingHeight get() = paddingTop + paddingBottom
    private val paddingWidth get() = paddingLeft + paddingRight


    /**
     * Params of any other type fail this check, and ViewGroup then converts them through
     * generateLayoutParams(p), which lets onLayout and onMeasure cast without checking.
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?) = p is LayoutParams

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams = LayoutParams()

    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams = LayoutParams(context, attrs)

    override fun generateLayoutParams(p: ViewGroup.LayoutParams?): ViewGroup.LayoutParams = LayoutParams(p)

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val count = childCount
        val paddingLeft = paddingLeft
        val paddingRight = paddingRight
        val left = l
        val right = r
        val parentLeft = 0 + paddingLeft
        val parentRight = right - left - paddingRight
        val parentTop = paddingTop
        val parentBottom = b - t - paddingBottom

        for (i in 0 until count) {
            val child = getChildAt(i)
            if (child.visibility != View.GONE) {
                val lp = child.layoutParams as LayoutParams
                val width = child.measuredWidth
                val height = child.measuredHeight
                // The frame is in this layout's own coordinates (0 to r - l), shrunk by padding
                // and the child's margins. Example: a layout 400 wide with 10 px padding and no
                // margins gives 10..390, so a 100 px child with horizontal center gravity lands at
                // 150..250.
                frame.set(parentLeft + lp.leftMargin, parentTop + lp.topMargin,
                        parentRight - lp.rightMargin, parentBottom - lp.bottomMargin)
                Gravity.apply(lp.gravity, width, height, frame, gravityBounds)
                child.layout(gravityBounds.left, gravityBounds.top, gravityBounds.right,
                        gravityBounds.bottom)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = childCount
        var maxWidth = 0
        var maxHeight = 0
        var childState = 0

        for (i in 0 until count) {
            val child = getChildAt(i)
            if (child.visibility != View.GONE) {
                val lp = child.layoutParams as LayoutParams
                measureChildWithMargins(child,
                        clampMeasureSpec(widthMeasureSpec, lp.maxWidth, paddingWidth), 0,
                        clampMeasureSpec(heightMeasureSpec, lp.maxHeight, paddingHeight), 0)
                maxWidth = maxOf(
                        maxWidth,
                        child.measuredWidth + lp.leftMargin + lp.rightMargin
                )
                maxHeight = maxOf(
                        maxHeight,
                        child.measuredHeight + lp.topMargin + lp.bottomMargin
                )
                // Combining states lets a child's too-small flag reach this layout's measured
                // state; the height bits are shifted into place below.
                childState = combineMeasuredStates(childState, child.measuredState)
            }
        }

        maxWidth = maxOf(maxWidth + paddingWidth, suggestedMinimumWidth)
        maxHeight = maxOf(maxHeight + paddingHeight, suggestedMinimumHeight)

        setMeasuredDimension(
                resolveSizeAndState(maxWidth, widthMeasureSpec, childState),
                resolveSizeAndState(maxHeight, heightMeasureSpec,
                        childState shl android.view.View.MEASURED_HEIGHT_STATE_SHIFT)
        )
    }

    override fun shouldDelayChildPressedState() = false

    class LayoutParams : MarginLayoutParams {

        var gravity = Gravity.TOP or Gravity.START

        var maxWidth = -1
        var maxHeight = -1

        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
            // Attributes are read by position in the styleable array (0 gravity, 1 maxHeight, 2
            // maxWidth), so these indices must follow the attribute order of MaxLayout_Layout;
            // absent attributes keep the defaults above.
            val array = context.obtainStyledAttributes(attrs, Styleable.MaxLayout_Layout)
            gravity = array.getInt(0, gravity)
            maxWidth = array.getDimensionPixelSize(2, maxWidth)
            maxHeight = array.getDimensionPixelSize(1, maxHeight)
            array.recycle()
        }

        constructor() : super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        constructor(source: ViewGroup.LayoutParams?) : super(source)
    }
}
