// Stand-in for Datadog NDK crash reporting (not served by any registry here at the SDK version the
// app uses): where a native crash would be reported.
package com.datadog.android.ndk.internal

interface NdkCrashHandler {
    enum class ReportTarget { RUM, LOGS }
}
