/*
 * Describes one recommended card in a Discover section: its display fields, its action icon and
 * text, and where tapping it navigates.
 */
package co.zenrivel.zenrivel.discover

import androidx.annotation.StringRes
import co.zenrivel.zenrivel.models.ResourceDto
import co.zenrivel.zenrivel.navigation.NavigationPath

data class CardItem(
    val recommendedItemId: Int,
    val recommendedItemType: String,
    val title: String,
    val description: String?,
    val imageUrl: String?,
    val duration: Int?,
    val verbDrawable: Int,
    @StringRes val verbStringResId: Int,
    val resourceDto: ResourceDto? = null,
    private val navigationPath: NavigationPath? = null,
) {
    fun getNavigationPath(): NavigationPath {
        // Falls back in order: the explicit path, then the path the attached resourceDto resolves,
        // then a resource view for recommendedItemId, so a card with neither gets
        // ResourceViewPath(recommendedItemId).
        return navigationPath ?: resourceDto?.resolveNavigationPath() ?: NavigationPath.ResourceViewPath(recommendedItemId)
    }
}
