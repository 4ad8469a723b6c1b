/*
 * Binds the focus areas layout: a toolbar, a RecyclerView and a save button under a LinearLayout
 * root. inflate creates the layout detached and attaches it only when asked and a parent exists.
 * bind then looks up each child and throws, naming the first ID that is absent.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar

/** Binding of layout focus_areas: the focus areas picker. */
class FocusAreasBinding(
    val rootView: LinearLayout,
    val toolbar: BuToolbar,
    val focusAreas: RecyclerView,
    val save: RoundedButton,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FocusAreasBinding {
            val view = inflater.inflate(R.layout.focus_areas, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * A root that is not a LinearLayout fails the cast before toolbar, focus_areas or save are
         * searched for.
         */
        @JvmStatic
        fun bind(view: View): FocusAreasBinding = FocusAreasBinding(
            rootView = view as LinearLayout,
            toolbar = find(view, R.id.toolbar),
            focusAreas = find(view, R.id.focus_areas),
            save = find(view, R.id.save),
        )

        private fun <T : View> find(view: View, id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
