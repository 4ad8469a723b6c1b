package com.google.android.gms.internal.mlkit_vision_face_bundled

import co.zenrivel.zenrivel.network.courier.CourierManager

/** The app's own holder of the Courier manager; App sets it at start. */
object CourierManagerHolder {
    @JvmStatic
    lateinit var manager: CourierManager
}
