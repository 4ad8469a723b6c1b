/*
 * A FrameLayout holding a horizontally scrolling list together with a placeholder card. The
 * binding is inflated when the view is constructed. The init block fills three of the
 * placeholder's text views with long filler text and exposes the list as recyclerView. After each
 * global layout pass, the card's visibility follows the adapter's item count.
 */
package co.zenrivel.zenrivel.discover

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.camera.camera2.internal.a0_2
import co.zenrivel.zenrivel.views.widgets.recyclerview.HorizontalScrollingRecyclerView
import com.google.android.material.card.MaterialCardView

class HorizontalCardListView : FrameLayout {
    /**
     * This property is declared above the init block, so it is already initialized when init reads
     * it.
     */
    private val binding = androidx.work.impl.model.m_2.t(
        LayoutInflater.from(context),
        this)

    val recyclerView: HorizontalScrollingRecyclerView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // Long filler text for the placeholder card's text views
        val placeholder = "A string".repeat(40)
        val placeholderViews = (binding.d as androidx.work.impl.model.e_2).d as a0_2
        (placeholderViews.h as TextView).text = placeholder
        (placeholderViews.e as TextView).text = placeholder
        (placeholderViews.g as TextView).text = placeholder
        // The listener fires on every global layout pass, so the card's visibility is checked
        // again after each layout.
        viewTreeObserver.addOnGlobalLayoutListener { updateVisibility(this) }
        recyclerView = binding.e as HorizontalScrollingRecyclerView
    }

    private companion object {
        private fun updateVisibility(view: HorizontalCardListView) {
            val binding = view.binding
            // Nothing changes until an adapter is set on the list.
            val adapter = (binding.e as HorizontalScrollingRecyclerView).adapter ?: return
            val card = (binding.d as androidx.work.impl.model.e_2).c as MaterialCardView

            // With no items the card becomes GONE and gives up its layout space. With items it
            // becomes INVISIBLE, which still takes up space without drawing. Visibility is only
            // written when it differs from the current value.
            when {
                adapter.itemCount == 0 && card.visibility != View.GONE -> {
                    card.visibility = View.GONE
                }
                adapter.itemCount != 0 && card.visibility != View.INVISIBLE -> {
                    card.visibility = View.INVISIBLE
                }
            }
        }
    }
}
