/*
 * Declares a four-argument function returning R through a single combine method.
 */
package app.functions;

public interface QuaternaryFunction<P1, P2, P3, P4, R> extends x5.a_2<R> {
    R combine(P1 p1, P2 p2, P3 p3, P4 p4);
}
