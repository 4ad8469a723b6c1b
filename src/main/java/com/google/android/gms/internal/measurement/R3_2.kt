package com.google.android.gms.internal.measurement

import com.google.common.base.Supplier
import com.google.common.base.Suppliers

/** Supplies the flags [T3_2] through [c]'s [b]. */
class R3_2 private constructor() {
    @JvmField val b: Supplier<S3_2> = Suppliers.ofInstance(T3_2())

    companion object {
        @JvmField val c = R3_2()
    }
}
