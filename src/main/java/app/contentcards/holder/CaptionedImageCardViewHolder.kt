/*
 * Holds the title, description and image views of a captioned image card layout, all found once
 * per holder, and passes the card view's unread indicator flag on to c_2.
 */
package app.contentcards.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.appboy.ui.R
import com.braze.ui.contentcards.view.CaptionedImageContentCardView
import app.contentcards.holder.c_2

internal class CaptionedImageCardViewHolder(
    cardView: CaptionedImageContentCardView,
    itemView: View,
) : c_2(itemView, cardView.isUnreadIndicatorEnabled) {

    /**
     * All three lookups run at construction in the item view, so every bind after that reuses the
     * same view references.
     */
    val title = itemView.findViewById<TextView>(R.id.com_braze_content_cards_captioned_image_title)
    val description = itemView.findViewById<TextView>(R.id.com_braze_content_cards_captioned_image_description)
    val image = itemView.findViewById<ImageView>(R.id.com_braze_content_cards_captioned_image_card_image)

}
