package app.functions2;

/**
 * A one-argument function over untyped values.
 */
public interface Callback extends Function1<Object, Object> {
}
