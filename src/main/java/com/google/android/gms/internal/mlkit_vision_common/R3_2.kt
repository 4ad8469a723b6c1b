/*
 * Returns the Koin scope of an Android component through a static method that Java callers can
 * use.
 */
package com.google.android.gms.internal.mlkit_vision_common

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

/** The Koin scope of an Android component. */
object R3_2 {
    /**
     * The opt-in permits the call to getKoinScope, which Koin marks as internal.
     */
    @OptIn(KoinInternalApi::class)
    @JvmStatic
    fun b(component: ComponentCallbacks): Scope = component.getKoinScope()
}
