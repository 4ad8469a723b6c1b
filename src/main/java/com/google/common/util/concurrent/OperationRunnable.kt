/*
 * Wraps a payload operation so it can be posted as a Runnable.
 */
package com.google.common.util.concurrent

import com.segment.analytics.AnalyticsClient
import com.segment.analytics.PayloadOperation

/** Runs a payload [operation] of [analytics] when posted. */
class OperationRunnable(
    @JvmField val analytics: AnalyticsClient,
    @JvmField val kind: Int,
    @JvmField val operation: PayloadOperation,
    @JvmField val flag: Boolean,
) : Runnable {
    override fun run() {
        // Only the operation is used; the analytics client, kind and flag go unread here.
        operation.run()
    }
}
