package app.functions2;

import kotlin.Function;

/**
 * A one-argument function; the argument and result are untyped Objects.
 */
public interface Function1 extends Function {
    Object invoke(Object p1);
}
