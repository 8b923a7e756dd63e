package app.dispatch2;

import java.util.ArrayList;
import java.util.List;

import p6.z;

/**
 * Holds items that are cleared together, in reverse order of addition.
 */
public final class CallbackList {
    public final ArrayList<Clearable> items = new ArrayList<Clearable>();

    // Visits the items from the last added to the first.
    public final void clearAll() {
        List<Clearable> list = this.items;
        z.f(list, "<this>");
        // Walks down from the last index to 0; an empty list runs no iterations.
        for (int i = list.size() - 1; -1 < i; --i) {
            this.items.get(i).clear();
        }
    }
}
