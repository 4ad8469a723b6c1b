package app.functions2;

/**
 * A seven-argument function; the arguments and result are typed like Kotlin's own function types,
 * so Kotlin and Java callers can pass it as one.
 */
public interface Function7<P1, P2, P3, P4, P5, P6, P7, R> extends kotlin.jvm.functions.Function7<P1, P2, P3, P4, P5, P6, P7, R> {
    R invoke(P1 p1, P2 p2, P3 p3, P4 p4, P5 p5, P6 p6, P7 p7);
}
