package functions;

/**
 * A function of no arguments, as passed to and from Kotlin code.
 */
public interface Invokable extends kotlin.jvm.functions.Function0<Object> {
}
