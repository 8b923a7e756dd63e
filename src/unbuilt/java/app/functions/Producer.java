package app.functions;

/**
 * A zero-argument function whose single method yields the result.
 */
public interface Producer<R> extends x5.a_2<R> {
    R produce();
}
