package app.functions2;

/**
 * A one-argument function; the argument and result are typed like Kotlin's own function types,
 * so Kotlin and Java callers can pass it as one.
 */
public interface Function1<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
    R invoke(P1 p1);
}
