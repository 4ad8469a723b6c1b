package com.segment.analytics

import payloads.Payload

/** Hears each payload that is ready to be sent. */
interface PayloadCallback {
    fun onPayload(payload: Payload)
}
