package com.datadog.android.okhttp

import okhttp3.Call
import okhttp3.EventListener

/**
 * Event listener factory for the API clients: Datadog's, which times each call for RUM.
 */
class b_2 : EventListener.Factory {
    private val factory = DatadogEventListener.Factory()

    override fun create(call: Call): EventListener = factory.create(call)
}
