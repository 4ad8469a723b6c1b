package functions;

/**
 * A consumer step of the app's Rx chains; the value type is left open.
 */
public interface ItemConsumer extends io.reactivex.rxjava3.functions.Consumer<Object> {
    @Override
    void accept(Object o);
}
