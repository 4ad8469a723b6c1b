package ga

import io.reactivex.rxjava3.functions.Function

/** Maps one value to another, usable wherever RxJava takes a mapper. */
interface i_2<T, R> : Function<T, R>
