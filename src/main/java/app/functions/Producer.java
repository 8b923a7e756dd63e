/*
 * Declares a no-argument supplier of R, marked as a Kotlin function type.
 */
package app.functions;

public interface Producer<R> extends kotlin.Function<R> {
    R produce();
}
