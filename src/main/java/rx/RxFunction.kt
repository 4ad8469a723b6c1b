package rx

/** The app's name for RxJava's one-argument mapping function. */
typealias RxFunction<T, R> = io.reactivex.rxjava3.functions.Function<T, R>
