package com.google.android.gms.internal.mlkit_vision_face_bundled

import co.zenrivel.zenrivel.network.services.AuthenticationService

/** The app's own holder of the authentication service; App sets it at start. */
object AuthenticationServiceHolder {
    @JvmStatic
    lateinit var service: AuthenticationService
}
