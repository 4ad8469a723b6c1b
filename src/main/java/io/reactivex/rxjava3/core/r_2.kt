package io.reactivex.rxjava3.core

/** The app's name for an ObservableSource. */
typealias r_2<T> = ObservableSource<T>
