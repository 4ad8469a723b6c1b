package com.datadog.android.norlavo.internal.async

/** Kind 1: hands on the queue's snapshot item once no recording job is pending for it. */
class a_2(@JvmField val queue: d_2, @JvmField val kind: Int) : Runnable {
    override fun run() {
        val item = queue.c
        if (item != null && (item.f?.get() ?: 0) <= 0) {
            queue.c = null
        }
    }
}
