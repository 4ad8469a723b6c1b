package co.zenrivel.zenrivel.utils

import com.google.android.gms.internal.mlkit_vision_common.l2_2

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
            0 -> l2_2.c(logger, "NavigationChange", o as Throwable, 4)
            else -> l2_2.b(logger, "VideoChatPreviewNextAppointment", o as Throwable, 4)
        }
    }
}
