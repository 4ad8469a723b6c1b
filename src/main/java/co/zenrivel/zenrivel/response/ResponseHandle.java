package co.zenrivel.zenrivel.response;

import io.reactivex.rxjava3.core.a_2;
import io.reactivex.rxjava3.core.o_2;

/**
 * Generic over T, the element type that getData is declared with.
 */
public interface ResponseHandle<T> {

    void destroy();
    o_2<T> getData();
    a_2 getCompletable();
}
