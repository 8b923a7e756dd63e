/*
 * Defines an abstract int-producing strategy with a shared Companion whose value() delegates to
 * defaultStrategy, built by ThrowableStrategies.factory during class initialization.
 */
package app.exception;

import java.io.Serializable;

import util.exception.ThrowableStrategies;

public abstract class ThrowableStrategy {

    public static final Companion companion = new Companion();

    public static final ThrowableStrategy defaultStrategy = ThrowableStrategies.factory.create();

    public abstract int value();

    public static final class Companion extends ThrowableStrategy implements Serializable {

        // Serialized as a stand-in that resolves back to the shared companion.
        private final Object writeReplace() {
            return ThrowableStrategy.Companion.SerializedForm.instance;
        }

        @Override
        public final int value() {
            // defaultStrategy is read on each call, not captured when the companion is created.
            return ThrowableStrategy.defaultStrategy.value();
        }

        public static final class SerializedForm implements Serializable {
            private static final long serialVersionUID = 0L;
            public static final SerializedForm instance = new SerializedForm();

            /**
             * Because the static companion replaces any deserialized copy, identity comparisons
             * against ThrowableStrategy.companion still hold after a serialization round trip.
             */
            private final Object readResolve() {
                return ThrowableStrategy.companion;
            }
        }
    }
}
