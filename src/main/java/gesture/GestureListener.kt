package gesture

import android.view.GestureDetector
import android.view.MotionEvent

import androidx.work.impl.model.WorkSpecHelper

class GestureListener(
    val controller: WorkSpecHelper,
) : GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(e: MotionEvent): Boolean {
        // The tap position is read but not acted upon; the gesture is consumed.
        e.x
        e.y
        // Returning true marks the double tap as handled by this listener.
        return true
    }
}
