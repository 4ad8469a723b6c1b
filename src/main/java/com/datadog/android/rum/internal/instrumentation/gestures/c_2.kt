package com.datadog.android.rum.internal.instrumentation.gestures

import android.content.Context
import android.view.Window
import sdk.SdkCore

/** Tracks the gestures made on a window. */
interface c_2 {
    fun d(window: Window?, context: Context, sdkCore: SdkCore)
}
