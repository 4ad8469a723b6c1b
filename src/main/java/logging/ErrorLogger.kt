package logging

/** The app's error reporting, under the name some callers use. */
typealias ErrorLogger = reporting.ErrorReporter
