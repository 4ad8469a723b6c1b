package co.zenrivel.zenrivel.home.bookmarks

/**
 * Asks the bookmarks screen to open the bookmarks from the coach.
 */
object ArtifactMessage : BookmarkItem()
