package processing

import androidx.camera.core.u_2

/** Processes one capture request. */
fun interface FrameDelegate {
    fun process(request: u_2?)
}
