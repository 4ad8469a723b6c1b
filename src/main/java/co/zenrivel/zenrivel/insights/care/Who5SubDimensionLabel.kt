package co.zenrivel.zenrivel.insights.care

import androidx.annotation.StringRes
import co.zenrivel.zenrivel.R

/** A WHO-5 subdimension as the server labels it, with the title the insights rows show. */
enum class Who5SubDimensionLabel(val value: String, @StringRes val stringRes: Int) {
    MOOD("mood", R.string.who5_subdimension_mood),
    CALM("calm", R.string.who5_subdimension_calm),
    VIGOR("vigor", R.string.who5_subdimension_vigor),
    REST("rest", R.string.who5_subdimension_rest),
    ENGAGEMENT("engagement", R.string.who5_subdimension_engagement),
    UNKNOWN("unknown", R.string.who5_subdimension_unknown)
}
