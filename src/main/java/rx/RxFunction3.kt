package rx

/** The app's name for RxJava's three-argument combiner. */
typealias RxFunction3<T1, T2, T3, R> = io.reactivex.rxjava3.functions.Function3<T1, T2, T3, R>
