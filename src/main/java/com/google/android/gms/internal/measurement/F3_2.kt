package com.google.android.gms.internal.measurement

import com.google.common.base.Supplier
import com.google.common.base.Suppliers

/** Supplies the flags [H3_2] through [c]'s [b]. */
class F3_2 private constructor() {
    @JvmField val b: Supplier<G3_2> = Suppliers.ofInstance(H3_2())

    companion object {
        @JvmField val c = F3_2()
    }
}
