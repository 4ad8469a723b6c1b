package com.google.android.gms.internal.mlkit_vision_face_bundled

import co.zenrivel.zenrivel.network.courier.CourierManager

/** The app's own holder of the Courier manager; App sets it at start. */
object c6_2 {
    @JvmStatic
    lateinit var a: CourierManager
}
