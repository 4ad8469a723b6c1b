package functions

/** A callback that takes one value, usable wherever RxJava takes a consumer. */
typealias ValueConsumer = io.reactivex.rxjava3.functions.Consumer<Any>
