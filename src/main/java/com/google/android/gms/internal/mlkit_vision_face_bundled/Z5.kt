package com.google.android.gms.internal.mlkit_vision_face_bundled

import retrofit2.HttpException

/** Tells whether a request failed for want of authorization. */
object Z5 {
    @JvmStatic
    fun a(throwable: Throwable): Boolean = throwable is HttpException && throwable.code() == 401
}
