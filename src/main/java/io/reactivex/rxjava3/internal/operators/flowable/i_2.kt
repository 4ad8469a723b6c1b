/*
 * Adapts the app's i_2 mapper to Flowable.map.
 */
package io.reactivex.rxjava3.internal.operators.flowable

import io.reactivex.rxjava3.core.Flowable
import org.reactivestreams.Subscriber

/** Each item of [source] mapped with [mapper]. */
@Suppress("UNCHECKED_CAST")
class i_2(private val source: Flowable<*>, private val mapper: ga.i_2<Any?, Any?>) : Flowable<Any>() {
    /**
     * A null mapper result throws inside map and reaches the subscriber as an error.
     */
    override fun subscribeActual(subscriber: Subscriber<in Any>) {
        (source as Flowable<Any>).map { mapper.apply(it)!! }.subscribe(subscriber)
    }
}
