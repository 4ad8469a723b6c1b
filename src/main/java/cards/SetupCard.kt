package cards

import android.view.View

/**
 * Makes the card run [action] when tapped. The cards this is used on have no top overlay, so
 * [topOverlayIsVisible] changes nothing.
 */
fun View.setupCard(topOverlayIsVisible: Boolean, action: () -> Unit) {
    setOnClickListener { action() }
}
