package app.functions2;

/**
 * A four-argument function; the arguments and result are typed like Kotlin's own function types,
 * so Kotlin and Java callers can pass it as one.
 */
public interface Function4<P1, P2, P3, P4, R> extends kotlin.jvm.functions.Function4<P1, P2, P3, P4, R> {
    R invoke(P1 p1, P2 p2, P3 p3, P4 p4);
}
