package co.zenrivel.zenrivel.videochat

/** What the screen that hosts a video call (tag "InnerFragmentTag") offers the fragments inside it. */
interface VideoChatCallback {
    fun finishCallFragment(showRating: Boolean)

    fun showSignOutExitPage()

    fun advanceVideoCallFragment(item: Any?)

    fun showRatingDialog(item: Any?)
}
