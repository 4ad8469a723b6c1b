/*
 * Wraps story coaching views that a fragment has already found, taking them through the
 * constructor instead of inflating a layout itself. Eleven views are stored. Three more are looked
 * up from the root on each property read rather than kept, so each read repeats a findViewById
 * over the tree. container gives the root under a second name.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.discover.storycoaching.player.ui.PersistentPlayerCollapsedView
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton
import co.zenrivel.zenrivel.views.widgets.progress.TestableProgressBar
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar
import com.google.android.material.imageview.ShapeableImageView

/**
 * Binding of layout fragment_story_coaching, built by the fragment from the views it looks up. The
 * views it only checks (background image, duration text, top guideline) are found in [container].
 */
class StoryCoachingBinding(
    private val rootView: ConstraintLayout,
    @JvmField val toolbar: BuToolbar,
    @JvmField val playerView: PersistentPlayerCollapsedView,
    @JvmField val titleView: ConstraintLayout,
    @JvmField val headerText: TextView,
    @JvmField val descriptionText: TextView,
    @JvmField val coverImage: ShapeableImageView,
    @JvmField val bar: TestableProgressBar,
    @JvmField val button: RoundedButton,
    @JvmField val divider: View,
    @JvmField val titleText: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    /**
     * Returns the same root layout as getRoot.
     */
    val container: ConstraintLayout get() = rootView

    /**
     * The declared type is non-null. A read when the id is absent from the root's tree throws
     * instead of returning null.
     */
    val backgroundImage: ImageView get() = rootView.findViewById(R.id.background_image)

    /**
     * Searched again on every read, and throws like backgroundImage when the id is absent.
     */
    val durationText: TextView get() = rootView.findViewById(R.id.story_coaching_duration_text)

    /**
     * Same per-read lookup; the result is whatever Guideline carries that id in the root's tree at
     * the time of the read.
     */
    val guidelineTop: Guideline get() = rootView.findViewById(R.id.story_coaching_details_guideline_top)
}
