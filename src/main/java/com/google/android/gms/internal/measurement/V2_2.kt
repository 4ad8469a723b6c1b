package com.google.android.gms.internal.measurement

import com.google.common.base.Supplier
import com.google.common.base.Suppliers

/** Supplies the flags [X2_2] through [c]'s [b]. */
class V2_2 private constructor() {
    @JvmField val b: Supplier<W2_2> = Suppliers.ofInstance(X2_2())

    companion object {
        @JvmField val c = V2_2()
    }
}
