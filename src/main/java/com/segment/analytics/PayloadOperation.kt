/*
 * Delivers one payload by calling each destination function in turn.
 */
package com.segment.analytics

import payloads.Payload

/** Hands [payload] to every destination. */
class PayloadOperation(
    @JvmField val kind: Int,
    @JvmField val destinations: Map<String, (Payload) -> Unit>,
    @JvmField val payload: Payload,
) {
    fun run() {
        // The order follows the map's values; an empty map sends the payload nowhere.
        for (destination in destinations.values) {
            destination(payload)
        }
    }
}
