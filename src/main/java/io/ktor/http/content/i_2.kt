package io.ktor.http.content

/** Outgoing content written from a body given up front. */
class i_2(body: Any?) : g_2(body)
