package com.datadog.android.norlavo.internal.resources

import java.util.concurrent.atomic.AtomicBoolean

/** A stored resource; [e] is set once its data is removed. */
class a_2 {
    @JvmField val e = AtomicBoolean(false)
}
