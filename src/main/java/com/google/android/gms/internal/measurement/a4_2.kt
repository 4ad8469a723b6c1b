package com.google.android.gms.internal.measurement

import com.google.common.base.Supplier
import com.google.common.base.Suppliers

/** Supplies the flags [c4_2] through [c]'s [b]. */
class a4_2 private constructor() {
    @JvmField val b: Supplier<b4_2> = Suppliers.ofInstance(c4_2())

    companion object {
        @JvmField val c = a4_2()
    }
}
