package rx

/** The app's name for RxJava's two-argument combiner. */
typealias RxBiFunction<T1, T2, R> = io.reactivex.rxjava3.functions.BiFunction<T1, T2, R>
