/*
 * Holds the views of one today item card as fields, so the adapter reaches each view directly
 * instead of looking it up by id on every bind. The class implements ViewBinding, so code written
 * against that interface gets the row's view through getRoot.
 */
package co.zenrivel.zenrivel.home.todayItems

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.views.widgets.IconButton
import co.zenrivel.zenrivel.views.widgets.ImageTextView
import co.zenrivel.zenrivel.views.widgets.PillView
import co.zenrivel.zenrivel.views.widgets.TagView

/**
 * Views of one today item card (list_item_today_item), found by the adapter.
 */
class TodayItemCardBinding(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val cardView: CardView,
    @JvmField val pillView: PillView,
    @JvmField val tagView: TagView,
    @JvmField val descriptionView: TextView,
    @JvmField val dividerView: View,
    @JvmField val imageView: ImageView,
    @JvmField val menuButton: IconButton,
    @JvmField val subtitleView: ImageTextView,
    @JvmField val titleView: TextView,
    @JvmField val kind: Int
) : ViewBinding {
    /**
     * The root is the outer ConstraintLayout, not cardView, so whoever takes root gets the whole
     * row with the card inside it.
     */
    override fun getRoot(): View = rootLayout
}
