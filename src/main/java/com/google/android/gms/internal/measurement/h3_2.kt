package com.google.android.gms.internal.measurement

import com.google.common.base.Supplier
import com.google.common.base.Suppliers

/** Supplies the flags [j3_2] through [c]'s [b]. */
class h3_2 private constructor() {
    @JvmField val b: Supplier<i3_2> = Suppliers.ofInstance(j3_2())

    companion object {
        @JvmField val c = h3_2()
    }
}
