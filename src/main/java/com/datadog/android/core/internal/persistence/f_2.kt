package com.datadog.android.core.internal.persistence

import com.datadog.android.core.internal.persistence.file.c_2

/**
 * A feature's storage: the consent in [k] picks the granted files [c] or the pending ones [d];
 * batches are read under [o] and handed [e], [f], [i] and [h] to be written back.
 */
class f_2(
    @JvmField val k: g_2,
    @JvmField val c: c_2,
    @JvmField val d: c_2,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val i: Any?,
    @JvmField val h: Any?
) {
    @JvmField val o = Any()
}
