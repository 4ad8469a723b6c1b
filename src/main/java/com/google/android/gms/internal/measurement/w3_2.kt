package com.google.android.gms.internal.measurement

import com.google.common.base.Supplier
import com.google.common.base.Suppliers

/** Supplies the flags [y3] through [c]'s [b]. */
class w3_2 private constructor() {
    @JvmField val b: Supplier<x3_2> = Suppliers.ofInstance(y3())

    companion object {
        @JvmField val c = w3_2()
    }
}
