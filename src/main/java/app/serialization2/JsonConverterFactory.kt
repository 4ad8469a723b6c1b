package app.serialization2

import app.network.converter.ConverterFactory
import app.network.converter.SerializationConfig
import co.zenrivel.zenrivel.shared.network.ApiServiceProvider
import json.JsonCodec
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Converter

class JsonConverterFactory : DownloadHandler {

    /**
     * The codec is fetched once, when the factory is built, and shared by every converter it
     * creates.
     */
    val json: JsonCodec = ApiServiceProvider.getApi()

    override fun createConverterFactory(): Converter.Factory {
        // Bodies produced by these converters are tagged application/json.
        return ConverterFactory(
            "application/json".toMediaType(),
            SerializationConfig(json),
        )
    }
}
