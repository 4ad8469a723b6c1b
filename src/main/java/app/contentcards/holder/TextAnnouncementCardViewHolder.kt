/*
 * Holds the title and description text views of a text announcement card layout, and passes the
 * card view's unread indicator flag on to c_2.
 */
package app.contentcards.holder

import android.view.View
import android.widget.TextView
import com.appboy.ui.R
import com.braze.ui.contentcards.view.TextAnnouncementContentCardView
import app.contentcards.holder.c_2

internal class TextAnnouncementCardViewHolder(cardView: TextAnnouncementContentCardView, itemView: View) :
    c_2(itemView, cardView.isUnreadIndicatorEnabled) {
    /**
     * Both lookups run once at construction and are reused afterwards.
     */
    val title = itemView.findViewById<TextView>(R.id.com_braze_content_cards_text_announcement_card_title)
    val description = itemView.findViewById<TextView>(R.id.com_braze_content_cards_text_announcement_card_description)
}
