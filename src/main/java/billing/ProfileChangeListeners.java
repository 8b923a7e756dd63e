package billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.util.ListenerRegistry;

/**
 * ListenerRegistry of callbacks that receive a Long value.
 */
public final class ProfileChangeListeners extends ListenerRegistry<Function1<Long, Unit>> {
}
