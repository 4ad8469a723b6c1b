package playback

import io.ktor.client.plugins.api.StateHolder

/** Runs the holder's playback update. */
class PlaybackRunnable(@JvmField val holder: StateHolder) : Runnable {
    override fun run() {
        (holder.tertiary as PlaybackController).update()
    }
}
