/*
 * Gives typed access to the registration confirmation layout: its root, four texts and a primary
 * button. inflate passes the new layout to bind. bind maps IDs prefixed with registration_ to
 * shorter property names and throws on the first one missing.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton

/** Binding of layout coaching_registration: the group coaching registration confirmation. */
class CoachingRegistrationBinding(
    val rootView: LinearLayout,
    val title: TextView,
    val subtitle: TextView,
    val body: TextView,
    val note: TextView,
    val primaryButton: RoundedButton,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CoachingRegistrationBinding {
            // The layout is inflated detached and added to parent only when attachToParent is true
            // and parent is non-null.
            val view = inflater.inflate(R.layout.coaching_registration, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * The LinearLayout cast comes first, then the lookups in the order written. A missing
         * registration_ ID throws a NullPointerException naming it, and a missing root type throws
         * ClassCastException.
         */
        @JvmStatic
        fun bind(view: View): CoachingRegistrationBinding = CoachingRegistrationBinding(
            rootView = view as LinearLayout,
            title = find(view, R.id.registration_title),
            subtitle = find(view, R.id.registration_subtitle),
            body = find(view, R.id.registration_body),
            note = find(view, R.id.registration_note),
            primaryButton = find(view, R.id.registration_primary_button),
        )

        private fun <T : View> find(view: View, id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
