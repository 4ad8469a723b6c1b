package app.errors

/** The app's error reporting, under the name some callers use. */
typealias ErrorReporter = reporting.ErrorReporter
