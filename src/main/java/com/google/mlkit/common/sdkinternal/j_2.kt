package com.google.mlkit.common.sdkinternal

import java.lang.ref.PhantomReference
import java.lang.ref.ReferenceQueue

/** A watched reference: removed from [a] and its cleanup [b] run once the referent is collected. */
class j_2(referent: Any, queue: ReferenceQueue<Any>, @JvmField val a: MutableSet<j_2>, @JvmField val b: Runnable) :
    PhantomReference<Any>(referent, queue)
