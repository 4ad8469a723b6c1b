// Stand-in for the Zendesk classic messaging SDK (not served by any registry here): the message
// input of the messaging screen, counting its attachments.
package zendesk.classic.messaging.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class InputBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var attachmentsCount = 0

    fun setAttachmentsCount(count: Int) {
        attachmentsCount = count
    }
}
