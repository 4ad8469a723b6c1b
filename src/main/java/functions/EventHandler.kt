package functions

/** A handler of two values, e.g. a result key and its bundle, or an error and its state. */
interface EventHandler : (Any?, Any?) -> Any?
