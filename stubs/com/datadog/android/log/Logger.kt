// Stand-in for Datadog Logs (not served by any registry here at the SDK version the app uses): a
// logger keeping the attributes and tags added to it; no log is sent to Datadog.
package com.datadog.android.log

class Logger private constructor(val name: String?, val service: String?) {
    private val attributes = HashMap<String, Any?>()
    private val tags = LinkedHashSet<String>()

    class Builder {
        private var name: String? = null
        private var service: String? = null

        fun setNetworkInfoEnabled(enabled: Boolean): Builder = this
        fun setBundleWithTraceEnabled(enabled: Boolean): Builder = this
        fun setBundleWithRumEnabled(enabled: Boolean): Builder = this
        fun setLoggerName(name: String): Builder = apply { this.name = name }
        fun setService(service: String): Builder = apply { this.service = service }
        fun build(): Logger = Logger(name, service)
    }

    @Synchronized
    fun addAttribute(key: String, value: Any?) {
        attributes[key] = value
    }

    @Synchronized
    fun addTag(key: String, value: String) {
        tags.add("$key:$value")
    }

    /** Sends nothing: the stand-in has no Datadog intake. */
    fun log(priority: Int, message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) {
    }
}
