package billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.util.ListenerRegistry;

/**
 * ListenerRegistry of callbacks that receive a Long value.
 */
public final class CallbackTypeToken extends ListenerRegistry<Function1<Long, Unit>> {
}
