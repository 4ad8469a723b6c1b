package app.settings.ui

import androidx.annotation.StringRes

/**
 * One row of the legal settings list.
 *
 * @property text the row's label
 * @property onClick what a tap on the row does
 */
class LegalItem(
    @StringRes val text: Int,
    val onClick: () -> Unit
)
