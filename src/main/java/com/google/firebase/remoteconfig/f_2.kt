package com.google.firebase.remoteconfig

/** Told when the remote config values in use are read; [a] gets the values' container. */
fun interface f_2 {
    fun a(container: e_2.Container)
}
