package ua;

/**
 * A function taking no arguments, as passed to and from Kotlin code.
 */
public interface a_2<R> extends kotlin.jvm.functions.Function0<R> {
}
