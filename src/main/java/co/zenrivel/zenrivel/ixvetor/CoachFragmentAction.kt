/*
 * Dispatches coach-screen messages by a fixed type. Type 0 turns a selected ConversationRow into
 * an AcMemberScreenRoute event on the view model, and type 1 feeds a Boolean to the
 * pull-to-refresh spinner. Any other type treats the message as a route and navigates to the
 * member chat. Each branch casts the message, and the fragment's model or binding, so a mismatch
 * throws ClassCastException.
 */
package co.zenrivel.zenrivel.ixvetor

import android.os.Bundle
import androidx.compose.material3.UiHelpers
import androidx.navigation.navOptions
import app.ui.binding.AsyncCoachBinding
import co.zenrivel.zenrivel.R
import androidx.navigation.fragment.findNavController
import app.serializers.ConversationRow

class CoachFragmentAction(private val fragment: IxveTorCoachFragment, private val type: Int):
    (Any) -> Unit {
    override fun invoke(msg: Any) {
        when(type) {
            0 -> {
                // Type 0 posts a route to events rather than navigating directly.
                val serialized = msg as ConversationRow
                (fragment.model as IxveTorViewModel2).events.value =
                    AcMemberScreenRoute(serialized.id)
            }
            // Type 1 mirrors the loading state: true shows the refresh spinner and false hides it.
            1 -> {
                val refreshLoading = msg as Boolean
                (fragment.binding as AsyncCoachBinding).pullToRefresh.isRefreshing =
                    refreshLoading
            }
            else -> {
                // The route's conversation id reaches the chat fragment as a Long argument under
                // ASYNC_COACH_CONVERSATION_ID_KEY, with navigation animations applied through
                // navOptions.
                val route = msg as AcMemberScreenRoute
                val convHoist = route.conversationId

                fragment.findNavController().navigate(
                    R.id.ixveTorMemberChatFragment,
                    Bundle().apply { putLong("ASYNC_COACH_CONVERSATION_ID_KEY", convHoist) },
                    navOptions { UiHelpers.applyNavAnimations(this) }
                )
            }
        }
    }
}
