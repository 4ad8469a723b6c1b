package co.zenrivel.zenrivel.insights.care

import androidx.annotation.ColorRes
import co.zenrivel.zenrivel.R

/** A WHO-5 well-being type as the server labels it, with the colour its charts use. */
enum class WellBeingTypeLabel(val value: String, @ColorRes val colorRes: Int) {
    HIGH("high", R.color.green),
    MODERATE("moderate", R.color.gray_dark),
    LOW("low", R.color.red),
    UNKNOWN("unknown", R.color.gray_dark)
}
