package com.google.android.gms.internal.mlkit_vision_common

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.plugins.RxJavaPlugins

/** The app's own holder of the handler for RxJava errors nobody handled; setting it installs it. */
object p2_2 {
    @JvmStatic
    var a: Any? = null
        set(value) {
            field = value
            @Suppress("UNCHECKED_CAST")
            RxJavaPlugins.setErrorHandler(value as Consumer<in Throwable>?)
        }
}
