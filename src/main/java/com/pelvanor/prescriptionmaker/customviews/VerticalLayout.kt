/*
 * Rotates each child by 90 degrees one way or the other as it is added, then measures and places
 * it so that its rotated footprint, with width and height swapped, fits the layout. Children are
 * measured with the parent's width and height specs exchanged, and the parent sizes itself to the
 * largest rotated child plus margins and padding. onLayout positions the footprint with gravity
 * and then shifts the unrotated layout rectangle so that rotation about its center lands on that
 * footprint. The rotation sign chosen in addView is read back in onLayout to decide which margin
 * applies to which side.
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
 * Lays out each child rotated by 90 degrees, so that it reads vertically.
 */
class VerticalLayout(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {

    val frame = Rect()
    val gravityBounds = Rect()

    /**
     * The rotation is fixed once, when the child is added: -90 (counterclockwise, reading bottom
     * to top) when the child's direction equals the configuration's layout direction, +90
     * otherwise. Example: a default LTR child gets -90 on an LTR device and +90 on an RTL one.
     * Requires params of VerticalLayout.LayoutParams.
     */
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        child?.let {
            val direction = (params as VerticalLayout.LayoutParams).direction
            val currentLayoutDirection = context.resources.configuration.layoutDirection
            child.rotation =
                    if (direction == View.LAYOUT_DIRECTION_LTR && currentLayoutDirection == View.LAYOUT_DIRECTION_LTR
                            || direction == View.LAYOUT_DIRECTION_RTL && currentLayoutDirection == View.LAYOUT_DIRECTION_RTL
                    ) -90f else 90f
        }
        super.addView(child, index, params)
    }

    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams = LayoutParams(context, attrs)

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val paddingLeft = paddingLeft
        val paddingTop = paddingTop
        val parentLeft = 0 + paddingLeft
        val parentRight = r - l - paddingRight
        val parentTop = paddingTop
        val parentBottom = b - t - paddingBottom

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != View.GONE) {
                val width = child.measuredWidth
                val height = child.measuredHeight
                val lp = child.layoutParams as LayoutParams
                val rotated = child.rotation > 0
                // Each margin follows the child's edge to where the rotation puts it: at +90 the
                // child's bottom faces left and its left faces up; at -90 its top faces left and
                // its right faces up.
                frame.set(
                        parentLeft + if (rotated) lp.bottomMargin else lp.topMargin,
                        parentTop + if (rotated) lp.leftMargin else lp.rightMargin,
                        parentRight - if (rotated) lp.topMargin else lp.bottomMargin,
                        parentBottom - if (rotated) lp.rightMargin else lp.leftMargin
                )
                // Width and height are passed swapped, so gravity positions the area the rotated
                // child actually covers on screen.
                Gravity.apply(lp.gravity, height, width, frame, gravityBounds)
                // Rotation turns about the view's center, so the unrotated rectangle is centered
                // on the footprint. Example: a 200x50 child whose footprint is (0,0)-(50,200) is
                // laid out at (-75,75)-(125,125), whose center (25,100) matches.
                val newLeft = gravityBounds.left + (gravityBounds.width() - gravityBounds.height()) / 2
                val newTop = gravityBounds.top + (gravityBounds.height() - gravityBounds.width()) / 2
                child.layout(newLeft, newTop, newLeft + width, newTop + height)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var maxWidth = 0
        var maxHeight = 0
        var childState = 0
        val paddingWidth = paddingLeft + paddingRight
        val paddingHeight = paddingTop + paddingBottom

        val count = childCount
        for (i in 0 until count) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue

            val lp = child.layoutParams as LayoutParams
            val lpWidth = lp.leftMargin + lp.rightMargin
            val lpHeight = lp.topMargin + lp.bottomMargin

            // Width and height specs are swapped so the child is measured along the axis it will
            // span once rotated; the used sizes swap the padding with them.
            measureChildWithMargins(child, heightMeasureSpec, paddingHeight - paddingWidth,
                    widthMeasureSpec, paddingWidth - paddingHeight)
            // A child measured at 200x50 contributes 50 to this layout's width and 200 to its
            // height, each plus its margins.
            val childHeight = child.measuredWidth
            maxWidth = maxOf(maxWidth, child.measuredHeight + lpHeight)
            maxHeight = maxOf(maxHeight, childHeight + lpWidth)
            childState = combineMeasuredStates(childState, child.measuredState)
        }

        maxWidth = maxOf(maxWidth + paddingWidth, suggestedMinimumWidth)
        maxHeight = maxOf(maxHeight + paddingHeight, suggestedMinimumHeight)

        setMeasuredDimension(
                resolveSizeAndState(maxWidth, widthMeasureSpec, childState),
                resolveSizeAndState(maxHeight, heightMeasureSpec, childState shl MEASURED_HEIGHT_STATE_SHIFT)
        )
    }

    override fun shouldDelayChildPressedState() = false

    class LayoutParams : MarginLayoutParams {
        var gravity = Gravity.TOP or Gravity.START
        var direction = View.LAYOUT_DIRECTION_LTR

        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
            // Read by position: index 0 is gravity and index 1 is direction.
            val array = context.obtainStyledAttributes(attrs, Styleable.VerticalLayout_Layout)
            gravity = array.getInt(0, gravity)
            direction = array.getInt(1, direction)
            array.recycle()
        }
    }
}
