package components;

import inject.ValueProvider;

/** A provider whose delegate is set once; until then, [handler] waits for it. */
public class OptionalValueProvider<T> implements ValueProvider<T> {
    public static final ValueProvider<Object> EMPTY = () -> null;

    /** Told of the delegate once it is set. */
    public interface Handler<T> {
        void handle(ValueProvider<T> provider);
    }

    public Handler<T> handler;
    @SuppressWarnings("unchecked")
    public volatile ValueProvider<T> delegate = (ValueProvider<T>) (ValueProvider<?>) EMPTY;

    @Override
    public T get() {
        return delegate.get();
    }
}
