package consumers;

/**
 * Takes a value handed on by a stream or callback; as an Rx consumer it can be given to a
 * subscription.
 */
public interface ValueConsumer extends io.reactivex.rxjava3.functions.Consumer<Object> {
    @Override
    void accept(@androidx.annotation.Nullable Object value);
}
