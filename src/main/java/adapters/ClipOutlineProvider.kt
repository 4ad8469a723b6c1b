@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package adapters

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.compose.ui.graphics.layer.ViewLayer

class ClipOutlineProvider(val type: Int) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        // Type 0 gives a rounded rect with a 40 px radius. Every other rectangular type uses alpha
        // 0, which makes the cast shadow invisible.
        when (type) {
            0 -> outline.setRoundRect(0, 0, view.width, view.height, 40f)
            1 -> {
                outline.setRect(0, 0, view.width, view.height)
                outline.alpha = 0f
            }
            2 -> {
                outline.setRect(0, 0, view.width, view.height)
                outline.alpha = 0f
            }
            3 -> {
                // The graphics layer's own provider: if the view is not a layer or has no outline,
                // the outline is left untouched.
                ViewLayer.LayerOutlineProvider.getOutline(view, outline)
            }
            4 -> {
                // The platform layer's own provider: it throws when the view is another type or
                // its outline is null.
                androidx.compose.ui.platform.ViewLayer.OutlineProvider.getOutline(view, outline)
            }
            5 -> {
                outline.setRect(0, 0, view.width, view.height)
                outline.alpha = 0f
            }
            else -> {
                outline.setRect(0, 0, view.width, view.height)
                outline.alpha = 0f
            }
        }
    }
}
