/*
 * Base exception whose fillInStackTrace records nothing, so creating one captures no stack. It
 * also exposes an empty trace array and a flag for a test-runner system property.
 */
package app.barcode;

public abstract class StacklessException extends Exception {
    public static final boolean runningInTests = System.getProperty("surefire.test.class.path") != null;
    public static final StackTraceElement[] NO_STACK_TRACE = new StackTraceElement[0];
    @Override
    public final synchronized Throwable fillInStackTrace() {
        return null;
    }
}
