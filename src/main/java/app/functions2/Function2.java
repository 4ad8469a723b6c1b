package app.functions2;

/**
 * A two-argument function; the arguments and result are typed like Kotlin's own function types,
 * so Kotlin and Java callers can pass it as one.
 */
public interface Function2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
    R invoke(P1 p1, P2 p2);
}
