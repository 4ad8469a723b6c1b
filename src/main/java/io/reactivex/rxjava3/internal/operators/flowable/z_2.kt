package io.reactivex.rxjava3.internal.operators.flowable

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.FlowableSubscriber
import io.reactivex.rxjava3.core.Scheduler
import org.reactivestreams.Subscriber

/** Subscribes to [source] on [scheduler], with the short names the loaders use (b observeOn, c subscribe). */
class z_2<T : Any>(private val source: Flowable<T>, private val scheduler: Scheduler?) : Flowable<T>() {
    override fun subscribeActual(subscriber: Subscriber<in T>) {
        (if (scheduler != null) source.subscribeOn(scheduler) else source).subscribe(subscriber)
    }

    fun b(scheduler: Scheduler): z_2<T> = z_2(observeOn(scheduler), null)

    fun c(subscriber: FlowableSubscriber<in T>) {
        subscribe(subscriber)
    }
}
