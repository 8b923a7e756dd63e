/*
 * Holds one shared instance whose stack trace is set to an empty array once, when the class loads.
 */
package app.barcode;

public final class SharedStacklessException extends StacklessException {
    public static final SharedStacklessException SHARED = new SharedStacklessException();
    static {
        SHARED.setStackTrace(NO_STACK_TRACE);
    }
}
