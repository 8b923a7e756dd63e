/*
 * Declares a three-argument function returning R, marked as a Kotlin function type.
 */
package app.functions;

public interface TernaryFunction<P1, P2, P3, R> extends kotlin.Function<R> {
    R combine(P1 p1, P2 p2, P3 p3);
}
