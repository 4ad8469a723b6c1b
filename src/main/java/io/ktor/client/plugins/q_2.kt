package io.ktor.client.plugins

/** [a] is the attribute key under which a client lists the plugins it has installed. */
object q_2 {
    @JvmField val a = Any()
}
