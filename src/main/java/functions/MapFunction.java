package functions;

/**
 * A map step of the app's Rx chains; the value types are left open.
 */
public interface MapFunction extends io.reactivex.rxjava3.functions.Function<Object, Object> {
    @Override
    Object apply(Object o);
}
