package com.datadog.android.rum.tracking

import android.content.Context
import android.view.View
import sdk.CoreHandle

/**
 * Finds the view a user action hit: [g] the scrolling view and [j] the clickable view under the
 * point (x, y); [e] registers the strategy with the SDK core.
 */
interface d_2 {
    fun e(sdkCore: CoreHandle, context: Context)

    fun g(x: Float, y: Float, view: View): ViewTarget?

    fun j(x: Float, y: Float, view: View): ViewTarget?
}
