package com.google.android.gms.measurement.internal

/** The measurement service. */
open class k0_2 {
    /** The service's log. */
    @JvmField
    var j: S_2? = null

    companion object {
        /** Throws unless [component] has been created. */
        @JvmStatic
        fun j(component: Any?) {
            checkNotNull(component) { "Component not created" }
        }
    }
}
