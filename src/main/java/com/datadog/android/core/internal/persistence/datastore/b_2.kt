package com.datadog.android.core.internal.persistence.datastore

import java.io.File

/** A feature's data store: [a] names its files under [c] for the feature [b]; [d] logs. */
class b_2(
    @JvmField val a: Paths,
    @JvmField val b: String,
    @JvmField val c: File,
    @JvmField val d: Any?
) {
    fun interface Paths {
        fun l(directory: File, featureName: String, key: String?): File
    }
}
