package co.zenrivel.zenrivel.utils

/** The app's error reporter, under the name some screens use. */
typealias Logger = ErrorLogger
