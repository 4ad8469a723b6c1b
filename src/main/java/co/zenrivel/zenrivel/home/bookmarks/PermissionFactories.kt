package co.zenrivel.zenrivel.home.bookmarks

/**
 * Asks the bookmarks screen to open the saved resources.
 */
object PermissionFactories : BookmarkItem()
