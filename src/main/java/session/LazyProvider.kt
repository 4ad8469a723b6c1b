package session

/** Makes a value when asked, such as the request a response source loads from. */
typealias LazyProvider = () -> Any
