package com.google.android.gms.internal.measurement

import com.google.common.base.Supplier
import com.google.common.base.Suppliers

/** Supplies the flags [f4_2] through [c]'s [b]. */
class d4_2 private constructor() {
    @JvmField val b: Supplier<e4> = Suppliers.ofInstance(f4_2())

    companion object {
        @JvmField val c = d4_2()
    }
}
