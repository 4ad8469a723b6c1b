package listeners

/** Receives the value of a question's new response; what it returns is ignored. */
typealias ResponseChangeListener = (String) -> Any?
