package com.google.firebase.crashlytics.internal.settings

/**
 * What a settings request tells the crash reporter's server: the app id [a], device model [b],
 * OS build [c] and display [d] versions, the installation ids [e], the instance [f], the display
 * [g] and build [h] versions and the delivery source [i].
 */
class d_2(
    @JvmField val a: String?,
    @JvmField val b: String?,
    @JvmField val c: String?,
    @JvmField val d: String?,
    @JvmField val e: InstallIds,
    @JvmField val f: String?,
    @JvmField val g: String?,
    @JvmField val h: String?,
    @JvmField val i: Int,
) {
    /** Gives the installation ids; [c] returns them with the crash reporter's id in [Ids.a]. */
    fun interface InstallIds {
        fun c(): Ids
    }

    class Ids(@JvmField val a: String?)
}
