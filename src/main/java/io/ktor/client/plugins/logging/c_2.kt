package io.ktor.client.plugins.logging

/** Where the HTTP client writes its log lines. */
interface c_2 {
    fun log(message: String)
}
