/*
 * Holds the full-screen player's views as constructor-set @JvmField properties: thumbnail, timing
 * texts, slider, rewind and fast-forward frames, play toggle and title texts. Nothing here
 * inflates or looks views up, so the caller passes each one in.
 */
package binding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.views.widgets.IconButton
import co.zenrivel.zenrivel.views.widgets.PlayToggleButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.slider.Slider

/** Binding of layout full_screen_player: the story coaching player shown full screen. */
class PlayerBinding(
    private val rootView: CoordinatorLayout,
    @JvmField val fastForwardButton: FrameLayout,
    @JvmField val thumbnail: ShapeableImageView,
    @JvmField val btnMiniPlayerFullScreen: IconButton,
    @JvmField val playToggle: PlayToggleButton,
    @JvmField val elapsedTime: TextView,
    @JvmField val totalTime: TextView,
    @JvmField val slider: Slider,
    @JvmField val rewindButton: FrameLayout,
    @JvmField val container: CoordinatorLayout,
    @JvmField val title: TextView,
    @JvmField val subtitle: TextView,
    @JvmField val description: TextView,
) : ViewBinding {
    /**
     * rootView is private and reached only through this method; container is a separate property
     * of the same type.
     */
    override fun getRoot(): View = rootView
}
