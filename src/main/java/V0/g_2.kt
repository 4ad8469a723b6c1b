package V0

import androidx.media3.exoplayer.audio.AudioRendererEventListener

/** Tells the renderer's event listener about an event; kind 4 is an audio sink error. */
class g_2(
    @JvmField val dispatcher: w.EventDispatcher,
    @JvmField val error: Exception,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            else -> (dispatcher.d as AudioRendererEventListener?)?.onAudioSinkError(error)
        }
    }
}
