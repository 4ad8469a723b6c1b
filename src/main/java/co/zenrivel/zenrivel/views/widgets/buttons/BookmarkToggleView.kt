/*
 * A row whose button shows a saved or not-saved label and can play a short vertical bounce when
 * that state changes. The last shown state is kept so repeated calls with the same value do
 * nothing.
 */
package co.zenrivel.zenrivel.views.widgets.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.BounceInterpolator
import android.view.animation.ScaleAnimation
import android.widget.LinearLayout
import app.ui.binding.BookmarkToggleBinding
import co.zenrivel.zenrivel.R
import kotlin.math.min

class BookmarkToggleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    private val binding = BookmarkToggleBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Starts false, so an initial setBookmarked(false) neither changes the text nor animates,
     * leaving the layout's own text.
     */
    private var currentBookmarkState: Boolean = false

    @JvmOverloads
    fun setBookmarked(isBookmarked: Boolean, animate: Boolean = false) {
        if (isBookmarked != currentBookmarkState) {
            binding.bookmarkBtn.setText(if (isBookmarked) R.string.saved else R.string.not_saved)
            if (animate) {
                binding.bookmarkBtn.startAnimation(bounce())
            }
            currentBookmarkState = isBookmarked
        }
    }

    /**
     * AnimationSet(false) lets each child keep its own interpolator: Y scale goes 1 to 1.2 over
     * 0–200 ms, then the second part, offset by 200 ms, goes 1 to 0.8 over 800 ms with a bounce,
     * about 1000 ms in all; X stays at 1 and the pivot sits 20% across and down.
     */
    private fun bounce() = AnimationSet(false).let {
      val grow = ScaleAnimation(1f, 1f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.2f, Animation.RELATIVE_TO_SELF,0.2f).apply {
        duration = min(200L, Long.MAX_VALUE)
      }
      val shrink = ScaleAnimation(1f, 1f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0.2f, Animation.RELATIVE_TO_SELF,0.2f).apply {
        startOffset = min(200L, Long.MAX_VALUE)
        duration = min(800L, Long.MAX_VALUE)
        interpolator = BounceInterpolator()
      }
      it.addAnimation(grow)
      it.addAnimation(shrink)
      it
    }
}
