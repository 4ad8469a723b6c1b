package io.ktor.client.engine.okhttp

import io.ktor.client.engine.HttpClientEngine
import java.io.Closeable

/** The OkHttp engine the client runs on; closing it closes [engine]. */
class c_2(@JvmField val engine: HttpClientEngine) : Closeable by engine
