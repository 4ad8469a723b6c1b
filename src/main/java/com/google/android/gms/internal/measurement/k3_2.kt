package com.google.android.gms.internal.measurement

import com.google.common.base.Supplier
import com.google.common.base.Suppliers

/** Supplies the flags [m3_2] through [c]'s [b]. */
class k3_2 private constructor() {
    @JvmField val b: Supplier<l3_2> = Suppliers.ofInstance(m3_2())

    companion object {
        @JvmField val c = k3_2()
    }
}
