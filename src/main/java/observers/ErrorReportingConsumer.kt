package observers

/** The stream failure handler, under the name the main screen uses. */
typealias ErrorReportingConsumer = errors.ErrorConsumer
