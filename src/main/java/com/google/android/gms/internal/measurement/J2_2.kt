package com.google.android.gms.internal.measurement

import com.google.common.base.Supplier
import com.google.common.base.Suppliers

/** Supplies the flags [L2_2] through [c]'s [b]. */
class J2_2 private constructor() {
    @JvmField val b: Supplier<L2_2> = Suppliers.ofInstance(L2_2())

    companion object {
        @JvmField val c = J2_2()
    }
}
