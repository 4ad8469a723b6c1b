/*
 * Wraps the section_completed layout's root, title and button as typed fields. inflate builds the
 * view detached, adds it to the parent only when asked, and then hands it to bind, which looks up
 * each child by its id.
 */
package co.zenrivel.zenrivel.manage.plans.plan

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton

/** Binding of layout section_completed: the section completed sheet. */
class SectionCompletedBinding(
    val rootView: LinearLayout,
    val title: TextView,
    val button: RoundedButton,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SectionCompletedBinding {
            // Inflating with attach false returns the layout's own root rather than the parent,
            // which bind must cast to LinearLayout; attaching is done by hand on the next line
            // instead.
            val view = inflater.inflate(R.layout.section_completed, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * The root cast throws a ClassCastException if the layout's root is not a LinearLayout.
         */
        @JvmStatic
        fun bind(view: View): SectionCompletedBinding = SectionCompletedBinding(
            rootView = view as LinearLayout,
            title = find(view, R.id.title),
            button = find(view, R.id.button),
        )

        /**
         * A missing child fails at once with the id's resource name, rather than leaving a null in
         * a non-null field.
         */
        private fun <T : View> find(view: View, id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
