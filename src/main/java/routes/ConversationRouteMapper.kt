/*
 * Maps an Rx holder of a conversation to a deferred action; running that action posts a launch of
 * the conversation's messages to the navigation view model.
 */
package routes

import co.zenrivel.zenrivel.LaunchConversationMessages
import co.zenrivel.zenrivel.NavigationViewModel
import co.zenrivel.zenrivel.models.Conversation
import co.zenrivel.zenrivel.utils.NullableValue
import io.reactivex.rxjava3.functions.Function

/** Kind 15: the route that opens the messages of the conversation a holder holds. */
class ConversationRouteMapper(@JvmField val target: Any, @JvmField val kind: Int) : Function<Any, Any> {
    override fun apply(holder: Any): Any {
        // The holder's value must be a non-null Conversation, or this cast throws.
        val conversation = (holder as NullableValue<*>).value as Conversation
        val viewModel = target as NavigationViewModel
        // Nothing is posted here; posting happens only when the returned lambda runs.
        return { viewModel.videoLaunchEvent.setValue(LaunchConversationMessages(conversation)) }
    }
}
