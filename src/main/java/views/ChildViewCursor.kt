package views

import android.view.View
import android.view.ViewGroup

/** Walks the direct children of a view group, one at a time. */
class ChildViewCursor(private val group: ViewGroup) : Iterator<View> {
    private var index = 0
    override fun hasNext() = index < group.childCount
    /**
     * childCount is read again on each hasNext(), so children added or removed during the walk
     * change what is returned.
     */
    override fun next(): View = group.getChildAt(index++)
}
