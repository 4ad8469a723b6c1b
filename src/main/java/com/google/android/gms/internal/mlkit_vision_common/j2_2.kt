package com.google.android.gms.internal.mlkit_vision_common

/** Platform checks: I tells whether the Android SDK is present. */
object j2_2 {
    @JvmStatic
    fun I(): Boolean = try {
        Class.forName("android.os.Looper")
        true
    } catch (e: ClassNotFoundException) {
        false
    }
}
