/*
 * A function object that handles events for XrayContextQuestionsFragment, with the type chosen at
 * construction deciding how each event is read. Type 0 treats the event as LaunchReplyToScreen and
 * opens the recording screen. Any other type treats it as a question string: it records an
 * analytics event and posts LaunchReplyToScreen to the model. An event of the wrong kind for the
 * type throws ClassCastException.
 */
package co.zenrivel.zenrivel.ixvetor.message

import analytics.event
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.ixvetor.recording.ContextQuestionReferrer
import co.zenrivel.zenrivel.analytics.events.XRayCTAClicked
import co.zenrivel.zenrivel.analytics.events.XrayType
import app.ui.binding.ViewPagerBinding

class XrayQuestionCallback(
    private val fragment: XrayContextQuestionsFragment,
    private val type: Int
): (Any) -> Unit  {
    override fun invoke(event: Any) {
        when (type) {
            0 -> onReplyToClicked(event as LaunchReplyToScreen)
            else -> onQuestionClicked(event as String)
        }
    }

    private fun onQuestionClicked(question: String) {
        (fragment.model as ContextQuestionsViewModel).apply {
            // The pager position is zero-based. It is reported one-based, so item 0 becomes page
            // number 1.
            val position =
                (fragment.binding as ViewPagerBinding).pager.currentItem
            // The analytics event carries the xray id, the question text and the page, so each
            // question click can be traced to the page it came from.
            analytics.event(
                XRayCTAClicked(
                    type = XrayType.CONTEXT_QUESTION,
                    conversationId = viewData.conversationId.toInt(),
                    artifactId = viewData.id.toInt(),
                    id = contextQuestions.id,
                    contextQuestionsQuestion = question,
                    contextQuestionsPageNumber = (position + 1)
                )
            )
            val referrer = ContextQuestionReferrer(
                xrayId = contextQuestions.id,
                contextQuestion = question
            )
            // A question click does not navigate itself. It posts LaunchReplyToScreen on the
            // model's subscriptions, carrying the referrer.
            subscriptions.value = LaunchReplyToScreen(viewData.conversationId, referrer)
        }
    }

    private fun onReplyToClicked(event: LaunchReplyToScreen) {
        // The type-0 path uses the conversation id from the event rather than from the model's
        // viewData.
        val navController = fragment.findNavController()

        val conversationId = event.conversationId

        // The conversation key matches the one IxveTorMessageFragment sends to the same
        // destination. The referrer is only added on this path.
        val bundle = bundleOf(
            "CONVERSATION_ID_TAG" to conversationId,
            "RECORDING_REFERRER_TAG" to event.referrer
        )
        navController.navigate(
            R.id.ixveTorRecordingFragment,
            bundle,
            navOptions {
                // These are the same slide animations IxveTorMessageFragment uses for its reply
                // navigation.
                anim {
                    enter = R.anim.bu_slide_in_right
                    exit = R.anim.bu_slide_out_left
                    popEnter = R.anim.bu_slide_in_left
                    popExit = R.anim.bu_slide_out_right
                }
            },
        )
    }
}
