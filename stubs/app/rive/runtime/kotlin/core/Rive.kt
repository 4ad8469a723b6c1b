// Stand-in for the Rive Android runtime's entry point, fit and alignment (see RiveAnimationView.kt).
package app.rive.runtime.kotlin.core

import android.content.Context

object Rive {
    fun init(context: Context) {
    }
}

enum class Fit { FILL, CONTAIN, COVER, FIT_WIDTH, FIT_HEIGHT, NONE, SCALE_DOWN }

enum class Alignment { TOP_LEFT, TOP_CENTER, TOP_RIGHT, CENTER_LEFT, CENTER, CENTER_RIGHT, BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT }
