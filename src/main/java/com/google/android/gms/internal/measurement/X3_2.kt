package com.google.android.gms.internal.measurement

import com.google.common.base.Supplier
import com.google.common.base.Suppliers

/** Supplies the flags [Z3_2] through [c]'s [b]. */
class X3_2 private constructor() {
    @JvmField val b: Supplier<Z3_2> = Suppliers.ofInstance(Z3_2())

    companion object {
        @JvmField val c = X3_2()
    }
}
