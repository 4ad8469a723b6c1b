// Stand-in for Datadog Logs (not served by any registry here at the SDK version the app uses): no
// log is sent to Datadog.
package com.datadog.android.log

object Logs {
    @JvmStatic
    fun enable(configuration: LogsConfiguration) {
    }
}

class LogsConfiguration private constructor() {
    class Builder {
        fun build(): LogsConfiguration = LogsConfiguration()
    }
}
