package logging

/** The SDK's internal logger. */
typealias InternalLogger = com.datadog.android.api.InternalLogger
