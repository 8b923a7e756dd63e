/*
 * Declares a two-argument function returning R, marked as a Kotlin function type.
 */
package app.functions;

public interface BinaryFunction<P1, P2, R> extends kotlin.Function<R> {
    R combine(P1 p1, P2 p2);
}
