package com.google.android.gms.internal.measurement

import com.google.common.base.Supplier
import com.google.common.base.Suppliers

/** Supplies the flags [U2_2] through [c]'s [b]. */
class S2_2 private constructor() {
    @JvmField val b: Supplier<T2_2> = Suppliers.ofInstance(U2_2())

    companion object {
        @JvmField val c = S2_2()
    }
}
