/*
 * Holds the title, description and image views of a short news card layout, found once per holder,
 * and passes the card view's unread indicator flag on to c_2.
 */
package app.contentcards.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.appboy.ui.R
import com.braze.ui.contentcards.view.ShortNewsContentCardView
import app.contentcards.holder.c_2

internal class ShortNewsCardViewHolder(cardView: ShortNewsContentCardView, itemView: View) : c_2(itemView, cardView.isUnreadIndicatorEnabled) {
    /**
     * Each lookup runs once here, so later binds reuse these references instead of searching the
     * item view.
     */
    val title = itemView.findViewById<TextView>(R.id.com_braze_content_cards_short_news_card_title)
    val description = itemView.findViewById<TextView>(R.id.com_braze_content_cards_short_news_card_description)
    val image = itemView.findViewById<ImageView>(R.id.com_braze_content_cards_short_news_card_image)
}
