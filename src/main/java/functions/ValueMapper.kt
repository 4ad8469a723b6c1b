package functions

/** A mapping of one value, usable wherever RxJava takes a function. */
typealias ValueMapper = io.reactivex.rxjava3.functions.Function<Any, Any>
