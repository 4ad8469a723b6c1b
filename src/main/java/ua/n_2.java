package ua;

/**
 * A two-argument function, as passed to and from Kotlin code.
 */
public interface n_2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
}
