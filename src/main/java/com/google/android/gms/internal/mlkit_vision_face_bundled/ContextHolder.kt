/*
 * Returns App.appContext's application context, the one context that lives as long as the process.
 */
package com.google.android.gms.internal.mlkit_vision_face_bundled

import android.content.Context
import co.zenrivel.zenrivel.App

/** The application's context. */
object ContextHolder {
    @JvmStatic
    fun applicationContext(): Context = App.appContext.applicationContext
}
