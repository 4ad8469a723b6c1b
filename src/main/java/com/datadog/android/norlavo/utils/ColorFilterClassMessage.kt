/*
 * Builds a lazy log message naming the runtime class of a color filter.
 */
package com.datadog.android.norlavo.utils

import android.graphics.ColorFilter

internal class ColorFilterClassMessage(private val colorFilter: ColorFilter) : () -> String {
    override fun invoke(): String {
        // A Class prints as "class " followed by its fully qualified name.
        return "No mapper found for gradient color filter ${colorFilter.javaClass}"
    }
}
