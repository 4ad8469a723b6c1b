package co.zenrivel.zenrivel.ac.create

/**
 * The one event CreateBottomSheetViewModel posts: loading the conversations failed.
 */
object DownloadHandler
