package co.zenrivel.zenrivel.response

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

/**
 * Generic over T, the element type that data is declared with.
 */
interface ResponseHandle<T : Any> {

    fun destroy()

    val data: Observable<T>

    val completable: Completable
}
