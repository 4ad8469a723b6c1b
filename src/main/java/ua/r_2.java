package ua;

/**
 * A six-argument function, as passed to and from Kotlin code.
 */
public interface r_2<P1, P2, P3, P4, P5, P6, R> extends kotlin.jvm.functions.Function6<P1, P2, P3, P4, P5, P6, R> {
}
