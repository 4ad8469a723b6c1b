package io.ktor.client.plugins

import io.ktor.client.b_2

/** A client plugin under [key]: [j] prepares it from its configure block, [f] installs it on a client. */
interface p<TConfig : Any, TPlugin : Any> {
    val key: Any

    fun j(block: TConfig.() -> Unit): TPlugin

    fun f(plugin: TPlugin, scope: b_2)
}
