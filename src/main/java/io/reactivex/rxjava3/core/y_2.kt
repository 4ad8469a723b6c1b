package io.reactivex.rxjava3.core

/** The app's name for the emitter of a Single built with Single.create. */
typealias y_2<T> = SingleEmitter<T>
