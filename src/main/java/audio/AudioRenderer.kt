package audio

import android.os.Handler

/** A renderer of audio; its events go out through [eventDispatcher]. */
interface AudioRenderer {
    val eventDispatcher: EventDispatcher

    /** Posts events on handler [c] to [listener], which takes the event's kind and the event. */
    class EventDispatcher(
        @JvmField val c: Handler?,
        @JvmField val listener: ((Int, AudioEvent?) -> Unit)?,
    )
}
