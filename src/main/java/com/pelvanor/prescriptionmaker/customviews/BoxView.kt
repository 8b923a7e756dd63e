/*
 * A plain view that fills its whole measured area with one colour from its fillColor property. The
 * colour comes from the first BoxView styleable attribute, or black when that attribute is absent.
 * It survives view recreation through BoxSavedState. When the parent does not fix a size, each
 * side defaults to 100 dp, capped by any upper bound the parent gives.
 */
package com.pelvanor.prescriptionmaker.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import app.listeners.ResourceUtils
import com.pelvanor.prescriptionmaker.R
import kotlin.math.min

class BoxView : View {
    private val       paint       : Paint
    private val       density     : Float

    /**
     * Stored only in the paint, so reads and writes go through it; setting it redraws the view.
     */
    var fillColor : Int
        get() = paint.color
        set(value) {
            paint.color = value
            invalidate()
        }

    /**
     * The init block runs before this body, so the default passed to getColor reads black from the
     * new paint.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.BoxView, 0, 0)
        fillColor = array.getColor(0, fillColor)
        array.recycle()

        isSaveEnabled = true
    }

    init {
        paint         = Paint().apply { color = Color.BLACK }
        density       = ResourceUtils.getDensity(context)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas?.drawRect(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), paint)
    }

    private fun measureSize(measureSpec: Int): Int {
        return when (MeasureSpec.getMode(measureSpec)) {
            // With no constraint the side is 100 dp. With an upper bound it is the smaller of the
            // two: at density 2 with a bound of 150 px, min(200, 150) gives 150.
            MeasureSpec.UNSPECIFIED  -> (100 * density).toInt()
            MeasureSpec.AT_MOST      -> MeasureSpec.getSize(measureSpec)
                    .let { min((100f * density).toInt(), it) }
            MeasureSpec.EXACTLY      -> MeasureSpec.getSize(measureSpec)
            else                     -> MeasureSpec.getSize(measureSpec)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(measureSize(widthMeasureSpec), measureSize(heightMeasureSpec))
    }

    /**
     * Wraps the parent state and adds the colour, so restore must unwrap in the same way.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val superState: Parcelable? = super.onSaveInstanceState()
        return BoxSavedState(superState).apply {
            fillColor = this@BoxView.fillColor
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Assumes the state came from onSaveInstanceState above; any other type fails this cast.
        state as BoxSavedState
        super.onRestoreInstanceState(state.superState)
        fillColor = state.fillColor
    }

    internal class BoxSavedState : BaseSavedState {
        /**
         * This default stays only when no parcel is read; onSaveInstanceState always overwrites
         * it.
         */
        var fillColor : Int = Color.rgb(255, 87, 34)

        constructor(parcel: Parcel?) : super(parcel) {
            parcel ?: return
            fillColor = parcel.readInt()
        }

        constructor(parcelable: Parcelable?) : super(parcelable)

        /**
         * The colour is written after the parent data, matching the read order in the parcel
         * constructor.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(fillColor)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BoxSavedState> =
                    object : Parcelable.Creator<BoxSavedState> {
                override fun createFromParcel(parcel: Parcel?): BoxSavedState {
                    return BoxSavedState(parcel)
                }

                override fun newArray(size : Int): Array<BoxSavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
