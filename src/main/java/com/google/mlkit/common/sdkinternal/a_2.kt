package com.google.mlkit.common.sdkinternal

import java.lang.ref.ReferenceQueue
import java.util.Collections

/** A cleaner: the references it watches ([b]) and the queue they are enqueued on ([a]). */
class a_2 {
    @JvmField
    val a = ReferenceQueue<Any>()

    @JvmField
    val b: MutableSet<j_2> = Collections.synchronizedSet(HashSet())
}
