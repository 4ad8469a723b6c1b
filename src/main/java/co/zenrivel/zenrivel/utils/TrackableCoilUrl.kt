package co.zenrivel.zenrivel.utils

import androidx.annotation.DrawableRes

/**
 * An image URL for Coil, paired with a key naming the source of the request
 * and an optional fallback drawable.
 */
data class TrackableCoilUrl(val url: String?, @DrawableRes val fallbackDrawable: Int?, val uniqueRequestSource: String) {
    /**
     * Uses the same three fields as the generated equals, so equal instances still hash equal.
     */
    override fun hashCode(): Int {
        var result = url?.hashCode() ?: 0
        result = 31 * result + uniqueRequestSource.hashCode()
        return 31 * result + (fallbackDrawable?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "TrackableCoilUrl(url=$url, uniqueRequestSource=$uniqueRequestSource, fallbackDrawable=$fallbackDrawable)"
    }
}
