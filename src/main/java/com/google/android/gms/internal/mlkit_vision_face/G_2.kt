package com.google.android.gms.internal.mlkit_vision_face

import co.zenrivel.zenrivel.network.data.responses.ErrorResponse
import co.zenrivel.zenrivel.network.GsonProvider
import retrofit2.Response

object G_2 {
    /** The server's error body of [response], read as an [ErrorResponse]; null without a body. */
    @JvmStatic
    fun b(response: Response<*>?): ErrorResponse? =
        response?.errorBody()?.string()?.let { GsonProvider.gson().fromJson(it, ErrorResponse::class.java) }
}
