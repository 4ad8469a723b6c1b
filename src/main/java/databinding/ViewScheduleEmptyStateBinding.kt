/*
 * Wraps the view_schedule_empty_state layout: a LinearLayout root with a title, a message and a
 * call-to-action button. inflate inflates detached, adds the view to parent only when both a
 * parent and attachToParent are given, and passes it to bind. bind resolves each child through
 * find, which throws in place of returning null.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R

/** Binding of layout view_schedule_empty_state: the schedule list shown empty, with its call to action. */
class ViewScheduleEmptyStateBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val emptyStateTitle: TextView,
    @JvmField val emptyStateMessage: TextView,
    @JvmField val emptyStateCta: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewScheduleEmptyStateBinding {
            // Detached inflation keeps the returned view as the layout's root, which bind casts to
            // LinearLayout.
            val view = inflater.inflate(R.layout.view_schedule_empty_state, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * The cast requires a LinearLayout root. The named arguments are evaluated in the order
         * written, so the first missing id among title, message and CTA is the one reported.
         */
        @JvmStatic
        fun bind(view: View): ViewScheduleEmptyStateBinding = ViewScheduleEmptyStateBinding(
            rootView = view as LinearLayout,
            emptyStateTitle = find(view, R.id.empty_state_title),
            emptyStateMessage = find(view, R.id.empty_state_message),
            emptyStateCta = find(view, R.id.empty_state_cta),
        )

        /**
         * T is inferred from the parameter being filled. A missing id throws NullPointerException
         * carrying the full resource name instead of yielding null.
         */
        private fun <T : View> find(view: View, id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
