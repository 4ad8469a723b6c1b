/*
 * Builds a lazy log message naming the blend mode of a gradient's color filter.
 */
package com.datadog.android.norlavo.utils

import android.graphics.BlendModeColorFilter
import android.graphics.ColorFilter

internal class BlendModeFilterMessage(private val colorFilter: ColorFilter) :
    () -> String {
    override fun invoke(): String {
        // The filter must be a BlendModeColorFilter; any other ColorFilter makes this cast throw
        // ClassCastException.
        return "No mapper found for gradient blend mode " +
            (colorFilter as BlendModeColorFilter).mode
    }
}
