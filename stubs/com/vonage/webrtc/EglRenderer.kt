// Stand-in for the Vonage WebRTC EGL renderer of the OpenTok Android SDK (not served by any
// registry here): no frames are rendered; frame listeners are only kept.
package com.vonage.webrtc

import java.util.concurrent.CountDownLatch

class EglRenderer {
    interface FrameListener

    private val frameListeners = ArrayList<FrameListener>()

    companion object {
        /** Removes the frame listener, then releases whoever waits on the latch. */
        @JvmStatic
        fun e(renderer: EglRenderer?, latch: CountDownLatch?, listener: FrameListener?) {
            renderer?.frameListeners?.remove(listener)
            latch?.countDown()
        }
    }
}
