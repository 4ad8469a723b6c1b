/*
 * Wraps an already inflated popup row. bind casts the view to LinearLayout and finds the image and
 * text views, throwing if either is absent. The class offers only bind, so the caller inflates the
 * row and passes its root.
 */
package co.zenrivel.zenrivel.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R

/** Binding of one popup menu row (layout insights_popup_menu_item): its image and its text. */
class PopupMenuLayoutBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val popupMenuItemImage: ImageView,
    @JvmField val popupMenuItemText: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): PopupMenuLayoutBinding = PopupMenuLayoutBinding(
            rootView = view as LinearLayout,
            popupMenuItemImage = find(view, R.id.popup_menu_item_image),
            popupMenuItemText = find(view, R.id.popup_menu_item_text),
        )

        /**
         * The element type comes from the target parameter, and a null lookup throws with the id's
         * resource name.
         */
        private fun <T : View> find(view: View, id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
