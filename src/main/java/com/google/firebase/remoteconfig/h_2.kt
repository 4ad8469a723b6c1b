package com.google.firebase.remoteconfig

import java.util.concurrent.Executors

/** Makes the app's remote config once; [a] gives it. */
class h_2 {
    private val remoteConfig: e_2 by lazy {
        val executor = Executors.newSingleThreadExecutor()
        e_2(executor, e_2.Getter(executor, e_2.Cache(), e_2.Cache()))
    }

    fun a(): e_2 = remoteConfig
}
