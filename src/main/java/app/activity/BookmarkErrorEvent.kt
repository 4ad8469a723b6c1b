package app.activity

/** Saving a bookmark change failed. */
class BookmarkErrorEvent : ResourceDetailEvent()
