/*
 * Binds lpiq_plan_workshop_item: inflate creates the card and passes it to bind, which casts the
 * root to MaterialCardView and finds five child views by id; a missing view throws
 * NullPointerException with its resource name.
 */
package viewbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R
import com.google.android.material.card.MaterialCardView

/** Binding of layout lpiq_plan_workshop_item: a workshop card of the coaching plan. */
class LpiqPlanWorkshopItemBinding(
    @JvmField val rootView: MaterialCardView,
    @JvmField val cardView: MaterialCardView,
    @JvmField val badgeText: ImageView,
    @JvmField val iconImage: TextView,
    @JvmField val timeText: TextView,
    @JvmField val subtitleText: TextView,
    @JvmField val unreadText: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LpiqPlanWorkshopItemBinding {
            // The parent's layout params are used without attaching; the card is added to a
            // non-null parent only when attachToParent is set.
            val view = inflater.inflate(R.layout.lpiq_plan_workshop_item, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * Also works on a view inflated elsewhere; rootView and cardView hold the same root card,
         * and each found view takes the type of the field it fills.
         */
        @JvmStatic
        fun bind(view: View): LpiqPlanWorkshopItemBinding = LpiqPlanWorkshopItemBinding(
            rootView = view as MaterialCardView,
            cardView = view as MaterialCardView,
            badgeText = find(view, R.id.badge_text),
            iconImage = find(view, R.id.icon_image),
            timeText = find(view, R.id.time_text),
            subtitleText = find(view, R.id.subtitle_text),
            unreadText = find(view, R.id.unread_text),
        )

        private fun <T : View> find(view: View, id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
