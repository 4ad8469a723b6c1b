package logging

/** Where the app reports problems, under the name some callers use; the shared line logger is [Logs]. */
typealias Logger = reporting.ErrorReporter
