package com.segment.analytics

import android.os.Handler
import android.os.Looper
import logging.Logs

/** An analytics client as its payload queue sees it: its log and the destinations payloads go to. */
class AnalyticsClient(
    @JvmField val logger: Logger,
    @JvmField val destinations: Map<String, (payloads.Payload) -> Unit>,
) {
    class Logger(private val tag: String) {
        fun verbose(format: String, vararg args: Any?) {
            Logs.tag(tag).debug(format, *args)
        }
    }

    companion object {
        /** Payload operations run on the main thread. */
        @JvmField
        val HANDLER = Handler(Looper.getMainLooper())
    }
}
