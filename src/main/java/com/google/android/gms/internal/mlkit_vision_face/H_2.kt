package com.google.android.gms.internal.mlkit_vision_face

import co.zenrivel.zenrivel.network.GsonProvider
import co.zenrivel.zenrivel.network.data.responses.ResourcesErrorResponse
import retrofit2.Response

object H_2 {
    /** The server's field errors in [response]'s body, read as a [ResourcesErrorResponse]; null without a body. */
    @JvmStatic
    fun b(response: Response<*>?): ResourcesErrorResponse? =
        response?.errorBody()?.string()?.let { GsonProvider.gson().fromJson(it, ResourcesErrorResponse::class.java) }
}
