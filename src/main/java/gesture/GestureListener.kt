package gesture

import android.view.GestureDetector
import android.view.MotionEvent

import androidx.work.impl.model.f_2

class GestureListener(
    val controller: f_2,
) : GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(e: MotionEvent): Boolean {
        // The tap position is read but not acted upon; the gesture is consumed.
        e.x
        e.y
        // Returning true marks the double tap as handled by this listener.
        return true
    }
}
