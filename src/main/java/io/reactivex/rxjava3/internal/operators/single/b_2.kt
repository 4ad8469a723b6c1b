package io.reactivex.rxjava3.internal.operators.single

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.x_2
import java.util.concurrent.Callable

/** A Single that emits what [source] returns when it is subscribed. */
class b_2(source: Callable<*>, @JvmField val kind: Int) :
    x_2<Any>(Single.fromCallable(source as Callable<Any>))
