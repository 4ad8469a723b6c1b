package adapters

import android.view.View
import androidx.media3.ui.PlayerControlView

/** Whether the controls are in full screen: their full screen button then offers to leave it. */
val PlayerControlView.q1: Boolean
    get() = findViewById<View>(androidx.media3.ui.R.id.exo_fullscreen)?.contentDescription ==
        resources.getString(androidx.media3.ui.R.string.exo_controls_fullscreen_exit_description)

/** Puts the controls in or out of full screen. */
fun PlayerControlView.k(fullscreen: Boolean) = updateIsFullscreen(fullscreen)
