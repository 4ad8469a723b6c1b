// Stand-in for Datadog Logs (not served by any registry here at the SDK version the app uses): the
// status of a log event.
package com.datadog.android.log.model

enum class `LogEvent$Status` { CRITICAL, ERROR, WARN, INFO, DEBUG, TRACE, EMERGENCY }
