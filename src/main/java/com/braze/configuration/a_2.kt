package com.braze.configuration

/**
 * Builds the messaging SDK's settings: [a] sets the API key, [c] is the endpoint, [b] the small
 * notification icon's name, [f] and [g] switch on the SDK's optional behaviours.
 */
class a_2 {
    @JvmField var apiKey: String? = null
    @JvmField var b: String? = null
    @JvmField var c: String? = null
    @JvmField var f: Boolean = false
    @JvmField var g: Boolean = false

    fun a(apiKey: String): a_2 {
        this.apiKey = apiKey
        return this
    }

    /** The settings built so far. */
    fun b(): b_2 = b_2(this)
}
