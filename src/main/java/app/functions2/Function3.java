package app.functions2;

/**
 * A three-argument function; the arguments and result are typed like Kotlin's own function types,
 * so Kotlin and Java callers can pass it as one.
 */
public interface Function3<P1, P2, P3, R> extends kotlin.jvm.functions.Function3<P1, P2, P3, R> {
    R invoke(P1 p1, P2 p2, P3 p3);
}
