package co.zenrivel.zenrivel.ui.mvvm

import androidx.annotation.StringRes

/**
 * What a LifecycleViewModel reports through its state: whether it is loading, whether the last
 * change only modified data already shown, and the string of an error to show.
 */
data class ModelState(
    val loading: Boolean = false,
    val lastModified: Boolean = false,
    @StringRes val error: Int? = null
)
