/*
 * Two function objects turn bookmark input into navigation. The first maps a bookmark type to a
 * bookmark item and posts it on the fragment model's events. The second maps such an item to a
 * navigate call with shared animation options.
 */
package co.zenrivel.zenrivel.home.bookmarks

import android.os.Bundle
import androidx.compose.material3.UiHelpers
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions

class BookmarksActionHandler(
  private val fragment: BookmarksHomeFragment
) : (BookmarkType) -> Unit {
    override fun invoke(bookmarkType: BookmarkType) {

        // The cast throws ClassCastException if the fragment's model is not a BookmarksViewModel.
        with((fragment.model as BookmarksViewModel).events) {
            // FromCoachType gives ArtifactMessage, and every other type falls back to
            // PermissionFactories.
            value = when (bookmarkType) {
                is FromCoachType -> ArtifactMessage
                else -> PermissionFactories
            }
        }
    }

}

class BookmarkItemActionHandler(
  private val fragment: BookmarksHomeFragment
) : (BookmarkItem) -> Unit {
    override fun invoke(item: BookmarkItem) {

        // Destinations are navigation graph ids
        when (item) {
            is ArtifactMessage -> fragment.findNavController().navigate(
                2131362258, Bundle(), navOptions { UiHelpers.applyNavAnimations(this) }
            )
            is PermissionFactories -> fragment.findNavController().navigate(
                2131363730, Bundle(), navOptions { UiHelpers.applyNavAnimations(this) }
            )
        }
    }

}
