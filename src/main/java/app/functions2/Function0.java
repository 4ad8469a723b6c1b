package app.functions2;

import kotlin.Function;

/**
 * A function taking no arguments and returning an untyped result.
 */
public interface Function0 extends Function {
    Object invoke();
}
