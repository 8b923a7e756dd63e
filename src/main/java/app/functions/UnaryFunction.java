/*
 * Declares a one-argument function returning R, marked as a Kotlin function type.
 */
package app.functions;

public interface UnaryFunction<P1, R> extends kotlin.Function<R> {
    R apply(P1 p1);
}
