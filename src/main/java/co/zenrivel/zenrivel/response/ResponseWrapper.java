/*
 * Abstract base that holds one payload reference, fixed once at construction and never reassigned.
 */
package co.zenrivel.zenrivel.response;

public abstract class ResponseWrapper<T> {
    public final T payload;

    public ResponseWrapper(T payload) {
        this.payload = payload;
    }
}
