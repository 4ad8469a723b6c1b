package app.functions2;

/**
 * A function taking no arguments, run for its effect.
 */
public interface Action extends Function0<kotlin.Unit> {
}
