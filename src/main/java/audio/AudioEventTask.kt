package audio

/** Hands [event] of [kind] to the listener of [dispatcher]. */
class AudioEventTask(
    private val dispatcher: AudioRenderer.EventDispatcher,
    private val event: AudioEvent?,
    private val kind: Int,
) : Runnable {
    override fun run() {
        dispatcher.listener?.invoke(kind, event)
    }
}
