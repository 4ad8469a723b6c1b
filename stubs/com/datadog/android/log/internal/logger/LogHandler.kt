// Stand-in for Datadog Logs (not served by any registry here at the SDK version the app uses): the
// handlers a log goes through.
package com.datadog.android.log.internal.logger

interface LogHandler

interface b_2 {
    fun k(level: Int, message: String, throwable: Throwable?, attributes: LinkedHashMap<String, Any?>?, tags: HashSet<String>?)
}
