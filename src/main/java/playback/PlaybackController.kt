package playback

/** Updates playback each time its holder's runnable runs. */
interface PlaybackController {
    fun update()
}
