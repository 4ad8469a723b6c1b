package co.zenrivel.zenrivel.network

import support.MultiDelegate

/** The one shared holder of the connectivity service, created on first use. */
object NetworkProvider {
    @JvmField
    var instance: MultiDelegate? = null
}
