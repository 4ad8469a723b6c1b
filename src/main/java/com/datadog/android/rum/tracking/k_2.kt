package com.datadog.android.rum.tracking

import android.content.Context
import tracking.TrackingHost

/** Starts ([e]) and stops ([a]) tracking in an app. */
interface k_2 {
    fun e(featureScope: TrackingHost?, context: Context)

    fun a(context: Context?)
}
