/*
 * One metadata line: an optional icon drawable, its text, and an optional assigned-by image URL
 * and label.
 */
package co.zenrivel.zenrivel.home.todayItems

import androidx.annotation.DrawableRes

data class TodayItemMetadataRow(
    @DrawableRes val iconResId: Int?,
    val text: String,
    val assignedByImageUrl: String?,
    val assignedByText: String?
)
