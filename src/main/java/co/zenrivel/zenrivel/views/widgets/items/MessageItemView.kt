/*
 * Base view for one chat message row. The init block inflates the subclass's layout into this
 * view, looks up the shared child views and then calls initViews so subclasses can find their own
 * views. bind fills in the timestamp and avatar, then shows either the attachment filename with
 * its scanning state or the plain message body. showTimestamp must be set before bind to have any
 * effect. The attachment click handler reads attachmentListener only when tapped, so a listener
 * set after bind still gets the click.
 */
package co.zenrivel.zenrivel.views.widgets.items

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.LayoutRes

import callbacks.Callback

import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.models.ChatMessage
import co.zenrivel.zenrivel.utils.date.DateHelper
import co.zenrivel.zenrivel.utils.loadImage

import de.hdodenhof.circleimageview.CircleImageView

import views.setClickHandler

abstract class MessageItemView(context: Context) : RelativeLayout(context) {

    protected val dateTimeProvider = DateHelper.getHelper()

    protected val avatarImage: CircleImageView
    protected val bodyText: TextView
    protected val attachmentContainer: View
    protected val attachmentStatus: TextView
    protected val timestampText: TextView

    private var attachmentListener: Callback? = null

    val onAttachmentClick: Callback? get() = attachmentListener

    var showTimestamp: Boolean = false

    fun setAttachmentListener(callback: Callback) {
        this.attachmentListener = callback
    }

    init {
        // getLayout and initViews run inside the base constructor, before the subclass's own
        // property initializers. Their overrides must not depend on subclass fields that have
        // initializers.
        val layout = LayoutInflater.from(context).inflate(getLayout(), this, true)

        avatarImage = layout.findViewById(R.id.chat_user_avatar)
        bodyText = layout.findViewById(R.id.message_text)
        attachmentContainer = layout.findViewById(R.id.message_attachment_ll)
        attachmentStatus = layout.findViewById(R.id.message_attachment_status)
        timestampText = layout.findViewById(R.id.timestamp_text)

        initViews()
    }

    protected open fun initViews() {
        // NOOP
    }

    @LayoutRes
    protected abstract fun getLayout(): Int

    open fun bind(message: ChatMessage) {

        val dateTime = dateTimeProvider.formatMessageSentTime(message.createdAt)
        timestampText.text = dateTime.getText(context)
        // This is only re-evaluated on bind, so changing showTimestamp later does not update an
        // already bound row.
        timestampText.visibility = if (showTimestamp) VISIBLE else GONE

        avatarImage.loadImage(message.sender.avatar?.links?.thumbnail?.href)

        // Each branch sets the text, selectability, link clickability, status visibility and click
        // handler. A second bind on the same view therefore keeps none of the previous message's
        // state.
        if (message.hasAttachment()) {
            // The !! depends on hasAttachment implying a non-null attachment. Every dot becomes an
            // underscore, so "report.v2.pdf" is shown as "report_v2_pdf", underlined over its full
            // length.
            val filename = message.attachment!!.filename.replace(".", "_")
            val underline = UnderlineSpan()
            val underlineSpannable = SpannableString(filename)
            underlineSpannable.setSpan(underline, 0, underlineSpannable.length, 0)
            bodyText.text = underlineSpannable

            bodyText.setTextIsSelectable(false)
            bodyText.linksClickable = false
            Linkify.addLinks(bodyText, 0)

            // Only a CLEAN attachment is clickable. HAS_VIRUS shows the virus error, and every
            // other status shows the scanning text with the click handler removed.
            if (message.attachment.status == ChatMessage.Attachment.ScanningStatus.CLEAN) {
                attachmentStatus.visibility = GONE
                attachmentContainer.setClickHandler(false) {
                    attachmentListener?.invoke(message)
                }
            } else {
                attachmentStatus.visibility = VISIBLE
                attachmentStatus.setText(
                    if (message.attachment.status == ChatMessage.Attachment.ScanningStatus.HAS_VIRUS) {
                        R.string.chat_attachment_virus_error
                    } else {
                        R.string.chat_attachment_scanning
                    }
                )
                attachmentContainer.setClickHandler(false, null)
            }
        } else {
            attachmentStatus.visibility = GONE
            // A message without an attachment must have a non-null body, or this throws.
            val body = message.body!!
            val fontSpan = StyleSpan(Typeface.NORMAL)
            val fontSpannable = SpannableString(body)
            fontSpannable.setSpan(fontSpan, 0, fontSpannable.length, 0)
            bodyText.text = fontSpannable

            bodyText.setTextIsSelectable(true)
            bodyText.linksClickable = true
            // Only the plain-text branch turns web addresses, email addresses and phone numbers in
            // the body into tappable links.
            Linkify.addLinks(bodyText, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
            attachmentContainer.setClickHandler(false, null)
        }
    }
}
