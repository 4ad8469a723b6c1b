package io.ktor.client.plugins.internal

/** A body that can be read again: [a] gives a fresh copy from [replay]. */
class c_2(@JvmField val replay: () -> Any?) {
    fun a(): Any? = replay()
}
