package io.reactivex.rxjava3.internal.schedulers

/** The app's name for a scheduler. */
typealias i_2 = io.reactivex.rxjava3.core.Scheduler
