package co.zenrivel.zenrivel.response;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;

/**
 * Generic over T, the element type that getData is declared with.
 */
public interface ResponseHandle<T> {

    void destroy();
    Observable<T> getData();
    Completable getCompletable();
}
