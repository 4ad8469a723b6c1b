package com.google.android.gms.internal.measurement

import com.google.common.base.Supplier
import com.google.common.base.Suppliers

/** Supplies the flags [d3_2] through [c]'s [b]. */
class b3_2 private constructor() {
    @JvmField val b: Supplier<c3_2> = Suppliers.ofInstance(d3_2())

    companion object {
        @JvmField val c = b3_2()
    }
}
