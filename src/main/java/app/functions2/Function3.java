package app.functions2;

import kotlin.Function;

/**
 * A three-argument function; the arguments and result are untyped Objects.
 */
public interface Function3 extends Function {
    Object invoke(Object p1, Object p2, Object p3);
}
