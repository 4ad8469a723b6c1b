package co.zenrivel.zenrivel.insights.care

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * How a WHO-5 well-being type is shown: its name, the text that explains it and its image. The
 * code sets no chat threshold anywhere, so it keeps the Int default.
 */
data class WellBeingDimension(
    @StringRes val name: Int,
    @StringRes val text: Int,
    @DrawableRes val imageId: Int,
    val chatThreshold: Int = 0,
)
