package common

/** The stream failure handler, under the name some callers use. */
typealias LoadErrorConsumer = errors.ErrorConsumer
