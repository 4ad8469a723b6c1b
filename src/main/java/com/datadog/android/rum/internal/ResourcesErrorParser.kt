package com.datadog.android.rum.internal

import co.zenrivel.zenrivel.network.GsonProvider
import co.zenrivel.zenrivel.network.data.responses.ResourcesErrorResponse
import retrofit2.Response

/** Reads the server's field errors from a failed response's body. */
object ResourcesErrorParser {
    /** The parsed error body, or null without a response or with a body that is not such errors. */
    @JvmStatic
    fun parse(response: Response<*>?): ResourcesErrorResponse? = try {
        response?.errorBody()?.string()?.let { GsonProvider.gson().fromJson(it, ResourcesErrorResponse::class.java) }
    } catch (e: Exception) {
        null
    }
}
