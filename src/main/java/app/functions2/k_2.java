package app.functions2;

/**
 * A one-argument function, as passed to and from Kotlin code.
 */
public interface k_2<P1, R> extends Function1<P1, R> {
}
