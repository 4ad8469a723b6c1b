/*
 * Builds the typed view holder of a circle card: inflate creates the card from its layout, and
 * bind collects its views, failing at once when one is missing. The root view serves as both
 * rootView and card.
 */
package layoutbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.views.widgets.CroppedCardImageView
import com.google.android.material.card.MaterialCardView

/** Binding of layout lpiq_plan_circle_item: a coaching circle card of the coaching plan. */
class LpiqPlanCircleItemBinding(
    @JvmField val rootView: MaterialCardView,
    @JvmField val card: MaterialCardView,
    @JvmField val avatarImage: CroppedCardImageView,
    @JvmField val titleText: TextView,
    @JvmField val subtitleText: TextView,
    @JvmField val registrationOpenLayout: LinearLayout,
    @JvmField val timeText: TextView,
    @JvmField val unreadText: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LpiqPlanCircleItemBinding {
            // Inflating without attaching still uses parent for layout params; the view is then
            // added by hand only when asked and a parent exists, so a null parent never attaches.
            val view = inflater.inflate(R.layout.lpiq_plan_circle_item, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * view must be the layout's MaterialCardView root, or the casts throw ClassCastException.
         */
        @JvmStatic
        fun bind(view: View): LpiqPlanCircleItemBinding = LpiqPlanCircleItemBinding(
            rootView = view as MaterialCardView,
            card = view as MaterialCardView,
            avatarImage = find(view, R.id.avatar_image),
            titleText = find(view, R.id.title_text),
            subtitleText = find(view, R.id.subtitle_text),
            registrationOpenLayout = find(view, R.id.registration_open_layout),
            timeText = find(view, R.id.time_text),
            unreadText = find(view, R.id.unread_text),
        )

        /**
         * A missing id throws NullPointerException carrying the full resource name from
         * getResourceName.
         */
        private fun <T : View> find(view: View, id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
