/*
 * Wraps the lpiq_plan_item layout, a MaterialCardView, and binds eight children: avatar, title,
 * status, badge, subtitle, time, unread text and icon. bind casts the root once for both rootView
 * and rootLayout, so the two fields hold the same card. It then looks up each child through find.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.views.widgets.CroppedCardImageView
import com.google.android.material.card.MaterialCardView

/** Binding of layout lpiq_plan_item: a one-on-one session option card of the coaching plan. */
class LpiqPlanItemBinding(
    @JvmField val rootView: MaterialCardView,
    @JvmField val rootLayout: MaterialCardView,
    @JvmField val avatarImage: CroppedCardImageView,
    @JvmField val titleText: ImageView,
    @JvmField val statusImage: TextView,
    @JvmField val badgeText: TextView,
    @JvmField val subtitleText: TextView,
    @JvmField val timeText: TextView,
    @JvmField val unreadText: TextView,
    @JvmField val iconImage: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LpiqPlanItemBinding {
            val view = inflater.inflate(R.layout.lpiq_plan_item, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): LpiqPlanItemBinding = LpiqPlanItemBinding(
            rootView = view as MaterialCardView,
            rootLayout = view as MaterialCardView,
            avatarImage = find(view, R.id.avatar_image),
            titleText = find(view, R.id.title_text),
            statusImage = find(view, R.id.status_image),
            badgeText = find(view, R.id.badge_text),
            subtitleText = find(view, R.id.subtitle_text),
            timeText = find(view, R.id.time_text),
            unreadText = find(view, R.id.unread_text),
            iconImage = find(view, R.id.icon_image),
        )

        /**
         * T is inferred from each target parameter, so one helper serves every view type. A null
         * result becomes a NullPointerException naming the id.
         */
        private fun <T : View> find(view: View, id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
