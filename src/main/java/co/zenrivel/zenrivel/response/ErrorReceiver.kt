package co.zenrivel.zenrivel.response

/** The handler that load errors are reported to, under the name some callers use. */
typealias ErrorReceiver = ErrorHandler
