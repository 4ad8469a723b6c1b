/*
 * Holds typed references to the coaching_details_header root and its thirteen child views, so
 * callers reach them without searching the tree again. inflate creates the views from the layout
 * and passes the root to bind, and bind can also take a root inflated elsewhere. bind fetches each
 * child by id and throws at the first one it cannot find, so every field of a binding it returns
 * is set.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R

/** Binding of layout coaching_details_header: the coach header of the coaching details list, also used as its empty state. */
class CoachingDetailsHeaderBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val icon: ImageView,
    @JvmField val avatarView: ImageView,
    @JvmField val title: TextView,
    @JvmField val nameView: TextView,
    @JvmField val messageView: TextView,
    @JvmField val scheduleSession: TextView,
    @JvmField val scheduleView: TextView,
    @JvmField val durationContainer: LinearLayout,
    @JvmField val durationText: TextView,
    @JvmField val contentContainer: LinearLayout,
    @JvmField val inflateParent: FrameLayout,
    @JvmField val seeAllLayout: LinearLayout,
    @JvmField val seeAllButton: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CoachingDetailsHeaderBinding {
            // Passing parent with attachToRoot false lets the inflater give the root layout params
            // from that parent without adding it. The call therefore returns the root, not the
            // parent.
            val view = inflater.inflate(R.layout.coaching_details_header, parent, false)
            // With a null parent the ?. call adds nothing, so the root comes back unattached even
            // when attachToParent is true.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * Named arguments run in the order written. A root of the wrong class fails the
         * LinearLayout cast first, and only then are the children checked, from icon down to
         * seeAllButton.
         */
        @JvmStatic
        fun bind(view: View): CoachingDetailsHeaderBinding = CoachingDetailsHeaderBinding(
            rootView = view as LinearLayout,
            icon = find(view, R.id.icon),
            avatarView = find(view, R.id.avatar_view),
            title = find(view, R.id.title),
            nameView = find(view, R.id.name_view),
            messageView = find(view, R.id.message_view),
            scheduleSession = find(view, R.id.schedule_session),
            scheduleView = find(view, R.id.schedule_view),
            durationContainer = find(view, R.id.duration_container),
            durationText = find(view, R.id.duration_text),
            contentContainer = find(view, R.id.content_container),
            inflateParent = find(view, R.id.inflate_parent),
            seeAllLayout = find(view, R.id.see_all_layout),
            seeAllButton = find(view, R.id.see_all_button),
        )

        /**
         * T comes from the constructor parameter being filled. A null result throws with the id's
         * resource name.
         */
        private fun <T : View> find(view: View, id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
