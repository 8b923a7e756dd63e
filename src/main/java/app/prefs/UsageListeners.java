/*
 * Keeps a registry of no-argument callbacks; notifyListeners invokes each one registered in the
 * inherited items collection, in iteration order, synchronously on the calling thread.
 */
package app.prefs;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import app.util.ListenerRegistry;

public final class UsageListeners extends ListenerRegistry<Function0<Unit>> {
    public void notifyListeners() {
        Iterator<Function0<Unit>> iterator =
            items.iterator();

        Intrinsics.checkNotNullExpressionValue(iterator, "listenersList.iterator()");
        while (iterator.hasNext()) {
            iterator.next().invoke();
        }
    }
}
