package com.datadog.android.core.internal

import sdkcontext.SdkContext
import java.util.HashMap

/** Gives the SDK's context, and reads ([b]) and replaces ([g]) one feature's context map. */
interface a_2 {
    fun getContext(): SdkContext

    fun b(featureName: String): Map<String, Any?>

    fun g(featureName: String, map: HashMap<String, Any?>)
}
