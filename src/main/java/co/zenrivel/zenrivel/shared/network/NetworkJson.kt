package co.zenrivel.zenrivel.shared.network

import kotlinx.serialization.json.Json

/** The JSON format of the shared layer's API: fields the models don't know are skipped. */
fun networkJson(): Json = Json {
    ignoreUnknownKeys = true
    explicitNulls = false
}
