package callbacks

/** A callback of two arguments. */
typealias TwoArgCallback<A, B, R> = (A, B) -> R
