/*
 * Adds a suppressed exception to a throwable through reflection, and does nothing when Throwable
 * has no public addSuppressed(Throwable). The method is looked up once, when the nested holder
 * class is first loaded. Any failure of the reflective call is rethrown without being declared.
 */
package util.exception;

import app.exception.DefaultThrowableStrategy;

import app.exception.ThrowableStrategy;

import java.lang.reflect.Method;

public class ThrowableSuppressor {
    public static final class SuppressionMethods {
        /**
         * Null when no matching method exists; because it lives in a holder class, the lookup runs
         * once on first use.
         */
        public static final Method addSuppressedMethod;

        static {
            final Method[] throwableMethods = Throwable.class.getMethods();
            final int length = throwableMethods.length;
            int i = 0;
            Method addSuppressedMethod2;
            while (true) {
                if (i >= length) {
                    addSuppressedMethod2 = null;
                    break;
                }
                final Method method = throwableMethods[i];
                boolean b = false;
                if ("addSuppressed".equals(method.getName())) {
                    final Class<?>[] parameterTypes = method.getParameterTypes();
                    // Requires exactly one parameter of type Throwable, so any other method with
                    // the same name is skipped.
                    b = parameterTypes.length == 1 && Throwable.class.equals(parameterTypes[0]);
                }
                if (b) {
                    addSuppressedMethod2 = method;
                    break;
                }
                ++i;
            }
            addSuppressedMethod = addSuppressedMethod2;
            // Looks up getSuppressed as well; the result is not kept
            final int length2 = throwableMethods.length;
            for (int j = 0; j < length2; j++) {
                if ("getSuppressed".equals(throwableMethods[j].getName())) {
                    break;
                }
            }
        }
    }

    public void addSuppressed(final Throwable cause, final Throwable exception) {
        try {
            final Method addSuppressedMethod = ThrowableSuppressor.SuppressionMethods.addSuppressedMethod;
            if (addSuppressedMethod != null) {
                // Calls cause.addSuppressed(exception); an exception thrown inside that method
                // arrives wrapped in InvocationTargetException, and the wrapper is what gets
                // rethrown.
                addSuppressedMethod.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws; the throw keyword here only marks that this path ends.
            throw sneakyThrow(thrown);
        }
    }

    public ThrowableStrategy createStrategy() {
        // Returns a new default strategy on each call.
        return new DefaultThrowableStrategy();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged and
        // callers need not declare checked exceptions.
        throw (T) thrown;
    }
}
