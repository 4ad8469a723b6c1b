package com.google.android.gms.internal.mlkit_vision_common

import co.zenrivel.zenrivel.network.authentication.AuthCallback

/** The app's own holder of the analytics-consent session listener; App sets it at start. */
object AnalyticsConsentListenerHolder {
    @JvmStatic
    lateinit var listener: AuthCallback
}
