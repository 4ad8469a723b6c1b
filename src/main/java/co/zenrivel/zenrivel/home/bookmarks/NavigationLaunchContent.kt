package co.zenrivel.zenrivel.home.bookmarks

/**
 * Immutable holder for one URL string, with equality by url.
 */
data class NavigationLaunchContent(val url: String)
