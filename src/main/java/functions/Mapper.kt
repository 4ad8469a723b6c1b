package functions

/** A mapping step of the app's Rx chains, under the name some callers use. */
typealias Mapper = io.reactivex.rxjava3.functions.Function<Any, Any>
