package com.datadog.android.core.internal.system

import com.datadog.android.api.context.DeviceType

/** What the device tells about itself: its type, display count and descriptive names. */
interface a_2 {
    fun p(): DeviceType

    fun b(): Int?

    fun m(): String

    fun e(): String

    fun o(): String

    fun h(): String

    fun f(): String

    fun i(): String

    fun j(): String

    fun g(): String
}
