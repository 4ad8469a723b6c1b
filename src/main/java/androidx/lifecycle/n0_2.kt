package androidx.lifecycle

/** The owner of a lifecycle, under the name some callers use. */
typealias n0_2 = LifecycleOwner
