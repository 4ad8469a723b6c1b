package com.google.android.gms.internal.measurement

import com.google.common.base.Supplier
import com.google.common.base.Suppliers

/** Supplies the flags [g3_2] through [c]'s [b]. */
class e3_2 private constructor() {
    @JvmField val b: Supplier<f3_2> = Suppliers.ofInstance(g3_2())

    companion object {
        @JvmField val c = e3_2()
    }
}
