package drawables

import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable

/** Shows a drawable at a fixed intrinsic size. */
class SizedDrawable(drawable: Drawable, private val width: Int, private val height: Int) :
    InsetDrawable(drawable, 0) {
    /**
     * An inset of 0 still draws the drawable over its whole bounds. Only the reported size
     * changes.
     */
    override fun getIntrinsicWidth() = width
    override fun getIntrinsicHeight() = height
}
