package io.reactivex.rxjava3.disposables

/** The short name the app's Kotlin code uses for RxJava's Disposable. */
typealias b_2 = Disposable
