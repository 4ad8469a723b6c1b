package com.segment.analytics

/**
 * An operation a Segment client runs on its integrations; [a] flushes the queued events.
 */
class n_2 private constructor(val run: (Analytics) -> Unit) {
    companion object {
        @JvmField
        val a = n_2 { it.flush() }
    }
}
