package co.zenrivel.zenrivel.utils

import com.google.android.gms.internal.mlkit_vision_common.ErrorLogs

import functions.ItemConsumer

import logging.ErrorReporter

/**
 * Reports errors from an Rx stream to [logger]; [type] selects the tag they are reported under.
 */
class ShowUnavailableAction(@JvmField val logger: ErrorReporter, @JvmField val type: Int) : ItemConsumer {

    override fun accept(o: Any) {
        when (type) {
            // Type 0 logs a warning and any other type logs an error. A value that is not a
            // Throwable throws a cast error.
            0 -> ErrorLogs.logWarning(logger, "NavigationChange", o as Throwable, 4)
            else -> ErrorLogs.logError(logger, "VideoChatPreviewNextAppointment", o as Throwable, 4)
        }
    }
}
