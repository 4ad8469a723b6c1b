package reactive

/** Rx's two-argument function, under the name the schedule screen uses. */
typealias BiFunction<T1, T2, R> = io.reactivex.rxjava3.functions.BiFunction<T1, T2, R>
