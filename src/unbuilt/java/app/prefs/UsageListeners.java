package app.prefs;

import java.util.Iterator;

import app.functions.Producer;
import app.scheduler.KotlinIntrinsics;
import lang.Unit;
import listeners.ListenerRegistry;

public final class UsageListeners extends ListenerRegistry<Producer<? extends Unit>> {
    /**
     * Calls every registered listener in registry order; an exception from one stops the rest.
     */
    public void notifyListeners() {
        Iterator<Producer<? extends Unit>> iterator =
            (Iterator<Producer<? extends Unit>>) listenersList.iterator();

        KotlinIntrinsics.checkNotNullExpressionValue(iterator, "listenersList.iterator()");
        while (iterator.hasNext()) {
            iterator.next().produce();
        }
    }
}
