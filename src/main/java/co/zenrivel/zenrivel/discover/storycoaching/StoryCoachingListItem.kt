/*
 * Holds the display data for one list row; a null lastPlayLocation makes the adapter hide that
 * row's progress bar.
 */
package co.zenrivel.zenrivel.discover.storycoaching

import co.zenrivel.zenrivel.utils.DisplayTextPluralResIdWithArgs
import co.zenrivel.zenrivel.utils.DisplayTextString

data class StoryCoachingListItem(
    val id: Int,
    val title: DisplayTextString,
    val description: DisplayTextString,
    val metadataText: DisplayTextPluralResIdWithArgs,
    val duration: Int,
    val lastPlayLocation: Int?
)
