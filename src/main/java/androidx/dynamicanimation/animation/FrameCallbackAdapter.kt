package androidx.dynamicanimation.animation

import android.view.Choreographer
import animation.AnimationCallbackDispatcher
import io.ktor.client.plugins.api.StateHolder

/** Passes each frame on to the holder's animation dispatcher. */
class FrameCallbackAdapter(@JvmField val holder: StateHolder) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        (holder.primary as AnimationCallbackDispatcher).dispatchAnimationFrame()
    }
}
