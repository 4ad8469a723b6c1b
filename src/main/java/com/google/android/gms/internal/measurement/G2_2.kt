package com.google.android.gms.internal.measurement

import com.google.common.base.Supplier
import com.google.common.base.Suppliers

/** Supplies the flags [I2_2] through [c]'s [b]. */
class G2_2 private constructor() {
    @JvmField val b: Supplier<H2_2> = Suppliers.ofInstance(I2_2())

    companion object {
        @JvmField val c = G2_2()
    }
}
