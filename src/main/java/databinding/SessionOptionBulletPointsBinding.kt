/*
 * Wraps the session_option_bullet_points layout: a LinearLayout root and the single TextView
 * holding one bullet point's text. inflate builds the tree and always passes it to bind, which
 * casts the root and looks up the text through find.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R

/** Binding of layout session_option_bullet_points: one bullet point of a session option. */
class SessionOptionBulletPointsBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val text: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SessionOptionBulletPointsBinding {
            val view = inflater.inflate(R.layout.session_option_bullet_points, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): SessionOptionBulletPointsBinding = SessionOptionBulletPointsBinding(
            rootView = view as LinearLayout,
            text = find(view, R.id.text),
        )

        /**
         * When the text view is absent, findViewById returns null and this throws
         * NullPointerException with the id's resource name instead of handing back null.
         */
        private fun <T : View> find(view: View, id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
