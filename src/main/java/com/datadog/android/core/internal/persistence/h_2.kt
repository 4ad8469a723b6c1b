package com.datadog.android.core.internal.persistence

import java.io.File

/** A batch read from storage: its file [a], its metadata file [b], and what reading it needs. */
class h_2(
    @JvmField val a: File,
    @JvmField val b: File?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: f_2,
    @JvmField val g: Any?
)
