/*
 * Builds the typed view for tab_coach_avatar. inflate creates the tree, and bind checks that its
 * root is a FrameLayout holding coach_avatar. The binding keeps both views.
 */
package co.zenrivel.zenrivel.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R
import de.hdodenhof.circleimageview.CircleImageView

/** Binding of layout tab_coach_avatar: the avatar shown as a coach tab. */
class TabCoachAvatarBinding(
    @JvmField val rootView: FrameLayout,
    @JvmField val coachAvatar: CircleImageView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TabCoachAvatarBinding {
            val view = inflater.inflate(R.layout.tab_coach_avatar, parent, false)
            // With a null parent the view comes back unattached, even when attachToParent is true.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): TabCoachAvatarBinding = TabCoachAvatarBinding(
            rootView = view as FrameLayout,
            coachAvatar = find(view, R.id.coach_avatar),
        )

        private fun <T : View> find(view: View, id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
