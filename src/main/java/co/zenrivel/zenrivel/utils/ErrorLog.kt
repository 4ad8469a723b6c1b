package co.zenrivel.zenrivel.utils

/** The app's error logger, under the name some callers construct it by. */
typealias ErrorLog = ErrorLogger
