package com.datadog.android.core.internal.metrics

/** What is known of a batch file when it is closed. */
class a_2(
    @JvmField val lastTimeWasUsedInMs: Long,
    @JvmField val eventsCount: Long,
    @JvmField val forcedNew: Boolean,
)
