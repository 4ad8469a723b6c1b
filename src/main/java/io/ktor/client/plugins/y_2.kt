package io.ktor.client.plugins

/** A retry policy's delay in milliseconds before retry number retryCount. */
fun interface y_2 {
    operator fun invoke(context: C_2, retryCount: Int): Any
}
