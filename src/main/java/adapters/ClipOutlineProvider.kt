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
                // If the view is not a layer or has no outline, the outline is left untouched.
                if (view is ViewLayer) {
                    val contourPath: Outline? = view.f
                    if (contourPath != null) {
                        outline.set(contourPath)
                    }
                }
            }
            4 -> {
                // Type 4 throws when the view is another type or its outline is null.
                outline.set((view as androidx.compose.ui.platform.ViewLayer).f.b()!!)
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
