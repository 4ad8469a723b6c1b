package com.google.android.gms.internal.measurement

import com.google.common.base.Supplier
import com.google.common.base.Suppliers

/** Supplies the flags [F2_2] through [c]'s [b]. */
class D2_2 private constructor() {
    @JvmField val b: Supplier<F2_2> = Suppliers.ofInstance(F2_2())

    companion object {
        @JvmField val c = D2_2()
    }
}
