package com.braze.models.inappmessage

/** An in-app message's option that a switch turns on or off. */
open class g_2 {
    @JvmField
    var i_3: Boolean = false
}
