package app.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A list of listeners that can be added and removed while the list is being walked.
 */
public class ListenerRegistry<T> {
    /**
     * Copy-on-write: a walk sees a snapshot, so adding or removing during it does not throw.
     */
    public final List<T> items = new CopyOnWriteArrayList<>();

    public void add(T listener) {
        items.add(listener);
    }

    public void remove(T listener) {
        items.remove(listener);
    }
}
