package callbacks

/** A callback of one argument. */
typealias SingleArgCallback = (Any?) -> Any?
