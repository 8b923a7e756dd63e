package billing;

import app.core.NoValue;
import app.functions.UnaryFunction;
import app.util.ListenerRegistry;

/**
 * ListenerRegistry of callbacks that receive a Long value.
 */
public final class CallbackTypeToken extends ListenerRegistry<UnaryFunction<? super Long, ? extends NoValue>> {
}
