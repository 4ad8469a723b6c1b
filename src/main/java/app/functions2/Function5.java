package app.functions2;

import kotlin.Function;

/**
 * A five-argument function; the arguments and result are untyped Objects.
 */
public interface Function5 extends Function {
    Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5);
}
