package co.zenrivel.zenrivel.ixvetor.message

import android.view.ViewGroup
import android.view.ViewTreeObserver

/*
 * After the first layout pass, stops listening and gives the fragment's pager the height of the measuring
 * question button.
 */
class LayoutHeightSyncListener (val fragment: XrayContextQuestionsFragment): ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed first so the height is copied only once, since the spacer's own relayout would
        // fire this listener again.
        fragment.binding.button.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
        fragment.binding.pager.apply view@{
            (layoutParams as ViewGroup.LayoutParams).apply {
                this.height = fragment.binding.button.root.height
                // Reassigning the params, not just changing height, makes the spacer request a new
                // layout.
                this@view.layoutParams = this
            }
        }
    }
}
