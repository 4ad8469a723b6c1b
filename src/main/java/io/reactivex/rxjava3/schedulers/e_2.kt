package io.reactivex.rxjava3.schedulers

import io.reactivex.rxjava3.core.Scheduler

/** The app's access to RxJava's shared schedulers: [b] is the I/O scheduler. */
object e_2 {
    @JvmField
    val b: Scheduler = Schedulers.io()
}
