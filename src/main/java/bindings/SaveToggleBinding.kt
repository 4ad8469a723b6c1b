/*
 * Gives typed access to the save_toggle layout: inflate builds the view and hands it to bind,
 * which casts the root and looks up the save icon through find.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R

/** Binding of layout save_toggle: the save control of a card. */
class SaveToggleBinding(
    @JvmField val rootView: FrameLayout,
    @JvmField val save: ImageView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SaveToggleBinding {
            val view = inflater.inflate(R.layout.save_toggle, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): SaveToggleBinding = SaveToggleBinding(
            rootView = view as FrameLayout,
            save = find(view, R.id.save),
        )

        /**
         * Looks up a child by id and throws NullPointerException naming the id's resource when it
         * is absent, so a layout without the save view fails as soon as bind runs.
         */
        private fun <T : View> find(view: View, id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
