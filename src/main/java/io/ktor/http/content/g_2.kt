package io.ktor.http.content

/** Outgoing content; [e] gives the body it was made with. */
open class g_2(@JvmField val body: Any?) {
    fun e(): Any? = body
}
