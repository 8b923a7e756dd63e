package app.prefs;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import app.scheduler.KotlinIntrinsics;
import kotlin.Unit;
import app.util.ListenerRegistry;

public final class UsageListeners extends ListenerRegistry<Function0<Unit>> {
    /**
     * Calls every registered listener in registry order; an exception from one stops the rest.
     */
    public void notifyListeners() {
        Iterator<Function0<Unit>> iterator =
            items.iterator();

        KotlinIntrinsics.checkNotNullExpressionValue(iterator, "listenersList.iterator()");
        while (iterator.hasNext()) {
            iterator.next().invoke();
        }
    }
}
