/*
 * Hands out one B3_2, created when this object is first loaded.
 */
package com.google.android.gms.internal.measurement

import com.google.common.base.Supplier
import com.google.common.base.Suppliers

/** Supplies the flags [B3_2]. */
object z3_2 {
    /**
     * Every get() returns that same instance.
     */
    @JvmField val c: Supplier<B3_2> = Suppliers.ofInstance(B3_2())
}
