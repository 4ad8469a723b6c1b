/*
 * Looks up the banner image view once per holder and passes the card view's unread indicator flag
 * on to c_2.
 */
package app.contentcards.holder

import android.view.View
import android.widget.ImageView
import com.appboy.ui.R
import com.braze.ui.contentcards.view.BannerImageContentCardView
import app.contentcards.holder.c_2

internal class BannerImageCardViewHolder(
    cardView: BannerImageContentCardView,
    itemView: View,
) : c_2(itemView, cardView.isUnreadIndicatorEnabled) {

    /**
     * Found by id in the item view at construction time, so later use does not search the view
     * tree again.
     */
    val bannerImage = itemView.findViewById<ImageView>(R.id.com_braze_content_cards_banner_image_card_image)

}
