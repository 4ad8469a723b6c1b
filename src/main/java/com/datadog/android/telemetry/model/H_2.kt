package com.datadog.android.telemetry.model

/** The view a telemetry event belongs to. */
typealias H_2 = TelemetryDebugEvent.View
