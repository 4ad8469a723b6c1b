/*
 * Builds a Retrofit converter factory from the Json instance returned by
 * ApiServiceProvider.getApi(), so bodies use its settings and the application/json media type.
 */
package app.serialization2

import co.zenrivel.zenrivel.shared.network.ApiServiceProvider
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Converter
import retrofit2.converter.kotlinx.serialization.asConverterFactory

class JsonConverterFactory {

    val json: Json = ApiServiceProvider.getApi()

    fun createConverterFactory(): Converter.Factory {
        return json.asConverterFactory("application/json".toMediaType())
    }
}
