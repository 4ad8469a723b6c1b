/*
 * Texts for the empty schedule view; a null ctaText hides its button.
 */
package co.zenrivel.zenrivel.coaching.schedule

import co.zenrivel.zenrivel.utils.DisplayTextResId

data class EmptyViewState(
    val title: DisplayTextResId,
    val message: DisplayTextResId,
    val ctaText: DisplayTextResId?
)
