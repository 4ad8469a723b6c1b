package functions

/** Combines two values, usable wherever RxJava takes a two-argument combiner. */
typealias PairCombiner = io.reactivex.rxjava3.functions.BiFunction<Any, Any, Any>
