package app.functions2;

import kotlin.Function;

/**
 * A two-argument function; the arguments and result are untyped Objects.
 */
public interface Function2 extends Function {
    Object invoke(Object p1, Object p2);
}
