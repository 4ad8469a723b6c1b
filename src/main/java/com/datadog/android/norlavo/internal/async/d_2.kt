package com.datadog.android.norlavo.internal.async

import android.os.Handler
import java.util.concurrent.atomic.AtomicInteger

/** The recorded-data queue: its current snapshot item [c] and the [b] handler it runs on. */
class d_2(@JvmField val b: Handler) {
    @JvmField
    var c: Item? = null

    /** A queued snapshot; [f] counts the recording jobs it still waits for. */
    class Item {
        @JvmField
        val f: AtomicInteger? = AtomicInteger()
    }
}
