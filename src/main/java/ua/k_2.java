package ua;

/**
 * A one-argument function, as passed to and from Kotlin code.
 */
public interface k_2<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
