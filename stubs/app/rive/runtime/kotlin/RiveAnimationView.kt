// Stand-in for the Rive Android runtime's animation view (app.rive:rive-android: its POM imports a
// Compose BOM that no registry here serves, so Maven can't resolve it). Rive is a renderer: not
// rebuilt. This view keeps the resource, fit and alignment it is given and draws nothing.
package app.rive.runtime.kotlin

import android.content.Context
import android.view.View
import app.rive.runtime.kotlin.core.Alignment
import app.rive.runtime.kotlin.core.Fit

class RiveAnimationView(context: Context) : View(context) {
    var riveResource: Int = 0
        private set
    var alignment: Alignment = Alignment.CENTER
    var fit: Fit = Fit.CONTAIN
    var isPlaying: Boolean = false
        private set

    fun setRiveResource(resId: Int) {
        riveResource = resId
    }

    fun play() {
        isPlaying = true
    }
}
