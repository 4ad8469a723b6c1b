package ua;

/**
 * A five-argument function, as passed to and from Kotlin code.
 */
public interface q_2<P1, P2, P3, P4, P5, R> extends kotlin.jvm.functions.Function5<P1, P2, P3, P4, P5, R> {
}
