/*
 * A bottom sheet that shows one of two AI preference explanations. The type arrives as an int
 * under TYPE_KEY in the arguments and is matched to an AiPreferencesDialogType in onViewCreated.
 * That type selects which strings go into the views of the binding inflated in onCreateView.
 */
package co.zenrivel.zenrivel.settings.aipreferences

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.camera.camera2.internal.a0_2
import androidx.compose.ui.text.platform.e_2
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import co.zenrivel.zenrivel.views.widgets.dialogs.BaseBottomSheet

class AiPreferencesInfoDialog : BaseBottomSheet() {

    /**
     * This is set in onCreateView, and the non-null assertions in onViewCreated rely on the
     * fragment lifecycle calling that first.
     */
    var binding: a0_2? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflated = a0_2.s(inflater, container)
        binding = inflated
        return inflated.c as LinearLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing key reads as 0, and an int that matches no entry falls back to
        // RECORD_FOR_SESSION_INSIGHTS.
        val typeKey = getArgumentsOrEmpty().getInt("TYPE_KEY")
        val type = AiPreferencesDialogType.entries.firstOrNull { it.type == typeKey }
            ?: AiPreferencesDialogType.RECORD_FOR_SESSION_INSIGHTS

        when (type) {
            AiPreferencesDialogType.RECORD_FOR_SESSION_INSIGHTS -> {
                val linkText = getString(R.string.what__zenrivel__record)
                // linkText is passed as the format argument, so the message contains it and
                // indexOf below finds its first occurrence.
                val messageText = getString(R.string.ai_session_insights_message, linkText)
                val clickableText = SpannableString(messageText)

                val start = messageText.indexOf(linkText)
                val end = start + linkText.length

                // The span covers only the linkText range: link text of 8 characters found at
                // index 20 spans 20 to 28.
                clickableText.setSpan(
                    e_2(this, 1),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )

                val messageView = binding!!.f as TextView
                messageView.text = clickableText
                // LinkMovementMethod makes the text view dispatch touches to the spans in its
                // text.
                messageView.movementMethod = LinkMovementMethod.getInstance()
                messageView.linksClickable = true

                (binding!!.h as TextView).text = getString(R.string.ai_session_insights_mark_down)
            }

            AiPreferencesDialogType.PERSONALIZED_AI_EXPERIENCES -> {
                (binding!!.h as TextView).text = getString(R.string.ai_personalized_markdown)
                (binding!!.f as TextView).text = getString(R.string.ai_personalized_message)
            }
        }
    }

}
