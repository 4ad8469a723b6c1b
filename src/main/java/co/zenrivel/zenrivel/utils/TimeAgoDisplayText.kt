/*
 * Renders quantity through the plurals resource, then inserts that phrase into the timeAgoRes
 * template, which defaults to activities_time_ago.
 */
package co.zenrivel.zenrivel.utils

import android.content.Context
import co.zenrivel.zenrivel.R

data class TimeAgoDisplayText(val quantity: Int, val pluralsRes: Int, val timeAgoRes: Int = R.string.activities_time_ago) : DisplayText {
    override fun getText(context: Context): String {
        return context.getString(timeAgoRes, context.resources.getQuantityString(pluralsRes, quantity, quantity))
    }
}
