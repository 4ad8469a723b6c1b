package co.zenrivel.zenrivel.ixvetor

import android.view.View
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.OnBalloonClickListener
import com.skydoves.balloon.OnBalloonOverlayClickListener
import com.skydoves.balloon.annotations.InternalBalloonApi

/** A click on the body of [balloon], handed to [listener]. */
@OptIn(InternalBalloonApi::class)
@Suppress("UNUSED_PARAMETER")
fun Balloon.Companion.d(listener: OnBalloonClickListener, balloon: Balloon, view: View) {
    listener.onBalloonClick(view)
}

/** A click on the overlay around [balloon], handed to [listener]. */
@OptIn(InternalBalloonApi::class)
@Suppress("UNUSED_PARAMETER")
fun Balloon.Companion.b(listener: OnBalloonOverlayClickListener, balloon: Balloon, view: View) {
    listener.onBalloonOverlayClick()
}
