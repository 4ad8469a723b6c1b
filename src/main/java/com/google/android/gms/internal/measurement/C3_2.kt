/*
 * Hands out one E3_2, created when this object is first loaded.
 */
package com.google.android.gms.internal.measurement

import com.google.common.base.Supplier
import com.google.common.base.Suppliers

/** Supplies the flags [E3_2]. */
object C3_2 {
    /**
     * Every get() returns that same instance.
     */
    @JvmField val c: Supplier<E3_2> = Suppliers.ofInstance(E3_2())
}
