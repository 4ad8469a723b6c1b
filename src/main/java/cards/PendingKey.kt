/*
 * Gives typed access to a card whose root is a MaterialCardView: bind casts the given view to that
 * card and finds its score, details button, title, subtitle and icon through find. There is no
 * inflate, so the caller inflates the layout and then binds it.
 */
package cards

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

/** Binding of layout item_insights_wb_completed: the completed WHO-5 card with its score, type and details button. */
class PendingKey(
    private val rootView: MaterialCardView,
    @JvmField val scoreText: TextView,
    @JvmField val detailsButton: MaterialButton,
    @JvmField val titleText: TextView,
    @JvmField val subtitleText: TextView,
    @JvmField val iconImage: ImageView,
) : ViewBinding {
    /**
     * Returns the MaterialCardView itself, a narrower type than ViewBinding's View, so callers
     * need no cast.
     */
    override fun getRoot(): MaterialCardView = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): PendingKey = PendingKey(
            view as MaterialCardView,
            find(view, R.id.wb_completed_score),
            find(view, R.id.wb_completed_details_button),
            find(view, R.id.wb_completed_title),
            find(view, R.id.wb_completed_subtitle),
            find(view, R.id.wb_completed_icon),
        )

        /**
         * A missing child throws NullPointerException naming its resource id.
         */
        private fun <T : View> find(view: View, id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
