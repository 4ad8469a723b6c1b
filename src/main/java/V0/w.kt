package V0

import android.os.Handler

/** An audio renderer; [J1] hands its events to a listener on the listener's handler. */
open class w(@JvmField val J1: EventDispatcher) {
    /** The listener [d] of a renderer's events and the handler [c] it is called on. */
    class EventDispatcher(@JvmField val c: Handler?, @JvmField val d: Any?)
}
