/*
 * Hands out one O2_2, created when this object is first loaded.
 */
package com.google.android.gms.internal.measurement

import com.google.common.base.Supplier
import com.google.common.base.Suppliers

/** Supplies the flags [O2_2]. */
object M2_2 {
    /**
     * Every get() returns that same instance.
     */
    @JvmField val c: Supplier<O2_2> = Suppliers.ofInstance(O2_2())
}
