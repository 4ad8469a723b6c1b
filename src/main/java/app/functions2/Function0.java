package app.functions2;

/**
 * A function taking no arguments and returning a result typed like Kotlin's own function types.
 */
public interface Function0<R> extends kotlin.jvm.functions.Function0<R> {
    R invoke();
}
