package io.reactivex.rxjava3.core

/** The app's name for a Flowable. */
typealias f_2<T> = Flowable<T>
