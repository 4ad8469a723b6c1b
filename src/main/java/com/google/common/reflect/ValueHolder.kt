package com.google.common.reflect

/** One named value in a chain of values printed by a to-string helper. */
open class ValueHolder(@JvmField val kind: Int) {
    @JvmField
    var name: Any? = null

    @JvmField
    var value: Any? = null

    @JvmField
    var next: Any? = null
}
