package com.google.android.gms.internal.measurement

import com.google.common.base.Supplier
import com.google.common.base.Suppliers

/** Supplies the flags [p3_2] through [c]'s [b]. */
class n3_2 private constructor() {
    @JvmField val b: Supplier<p3_2> = Suppliers.ofInstance(p3_2())

    companion object {
        @JvmField val c = n3_2()
    }
}
