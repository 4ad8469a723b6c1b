package app.functions

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.annotations.InternalBalloonApi

/**
 * The overlay touch of [balloon]: a touch inside [anchor]'s visible area is passed on to the
 * anchor's window and consumed; any other touch is left to the overlay.
 */
@OptIn(InternalBalloonApi::class)
@Suppress("UNUSED_PARAMETER")
fun Balloon.Companion.a(anchor: View, balloon: Balloon, view: View, event: MotionEvent): Boolean {
    view.performClick()
    val rect = Rect()
    anchor.getGlobalVisibleRect(rect)
    if (rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
        anchor.rootView.dispatchTouchEvent(event)
        return true
    }
    return false
}
