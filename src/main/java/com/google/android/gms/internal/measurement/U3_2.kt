/*
 * Hands out one W3_2, created when this object is first loaded.
 */
package com.google.android.gms.internal.measurement

import com.google.common.base.Supplier
import com.google.common.base.Suppliers

/** Supplies the flags [W3_2]. */
object U3_2 {
    /**
     * Every get() returns that same instance.
     */
    @JvmField val c: Supplier<W3_2> = Suppliers.ofInstance(W3_2())
}
