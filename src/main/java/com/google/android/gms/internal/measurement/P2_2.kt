package com.google.android.gms.internal.measurement

import com.google.common.base.Supplier
import com.google.common.base.Suppliers

/** Supplies the flags [R2] through [c]'s [b]. */
class P2_2 private constructor() {
    @JvmField val b: Supplier<Q2_2> = Suppliers.ofInstance(R2())

    companion object {
        @JvmField val c = P2_2()
    }
}
