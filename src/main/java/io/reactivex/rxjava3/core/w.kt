package io.reactivex.rxjava3.core

/** The app's name for an RxJava scheduler. */
typealias w = Scheduler
