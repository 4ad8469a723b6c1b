/*
 * Binds one conversation row from a ConversationRow: avatar and participant name, unread count,
 * sent or edited time, and an optional status time. A tap anywhere on the row passes the row item
 * to the CoachFragmentAction. Any other MembersTitle subtype throws IllegalArgumentException.
 */
package co.zenrivel.zenrivel.ixvetor

import android.widget.TextView
import androidx.camera.camera2.internal.a0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs
import co.zenrivel.zenrivel.utils.date.DateDisplayTextProvider
import co.zenrivel.zenrivel.utils.loadImage
import com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals
import de.hdodenhof.circleimageview.CircleImageView
import extensions.onClick
import app.serializers.ConversationRow
import app.serializers.MembersTitle

class ConversationViewHolder(
    val binding: a0_2,
    val clickListener: CoachFragmentAction
) :
    BaseAsyncViewHolder(binding.root) {

    override fun bind(item: MembersTitle) {
        if (item !is ConversationRow) throw IllegalArgumentException("Expected IxveTorConversationData, got ${item.javaClass}")

        val b = binding
        (b.d as CircleImageView).loadImage(item.participant.avatar)
        (b.f as TextView).text = item.participant.name
            ?: AppGlobals.context().getString(R.string.ac_empty_coaching_coach_title_position, item.participant.id)

        (b.c as ConstraintLayout).onClick(false) { //The entire item is tappable to launch conversation
            clickListener.invoke(item)
        }

        (b.h as TextView).apply {
            // The let block sets the plural text and returns whether the count is above zero. A
            // null count hides the view, and a count of zero also hides it even though the text
            // was set.
            isVisible = item.conversation.unreadMessageCount?.let { unread ->
                text = context.resources.getQuantityString(
                    R.plurals.ac_unread_message_count_message,
                    unread.toInt(), unread.toInt()
                )
                unread.toInt() > 0
            } ?: false
        }

        val dateView = b.g as TextView
        val date = item.editedAt
        // An edit time, when present, takes priority over the sent time.
        dateView.text = date?.let {
            DisplayTextResIdWithArgs(R.string.ac_edited_date_time, dateFormatter.formatTimeAgo(it))
                .getText(dateView.context)
        } ?: DisplayTextResIdWithArgs(R.string.sent_date_time, dateFormatter.formatTimeAgo(item.sentAt))
            .getText(dateView.context)

        val statusView = b.e as TextView
        val statusDate = item.statusDate
        if (statusDate != null) {
            statusView.text = dateFormatter.formatTimeAgo(statusDate).getText(statusView.context)
        }
        // When statusDate is null the old text is not cleared, but the view is hidden, so a
        // recycled row does not show an earlier item's status.
        statusView.isVisible = statusDate != null
    }

    /**
     * Declared after bind but initialised during construction, so it is set before any bind call
     * uses it.
     */
    private val dateFormatter = DateDisplayTextProvider()

}
