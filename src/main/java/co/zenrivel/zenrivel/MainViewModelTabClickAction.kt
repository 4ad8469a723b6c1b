/*
 * Handles the create-message tab click by fetching the member's IxveTor conversations, posting a
 * recording launch event and tracking the tap. If fetching throws, no event is posted and the
 * error goes to the view model's handler.
 */
package co.zenrivel.zenrivel

import analytics.track
import co.zenrivel.zenrivel.analytics.events.CreateMessageButtonTapped
import co.zenrivel.zenrivel.response.handleException
import co.zenrivel.zenrivel.utils.Dependencies

internal class MainViewModelTabClickAction(private val mainViewModel: NavigationViewModel) {
    suspend operator fun invoke() {
        try {
            val ixveTorConversations = Dependencies.graph().ixveTorRepository.getConversations()
            // Preselects a conversation only when exactly one exists. Zero or three conversations
            // give null.
            val firstId = if (ixveTorConversations.size == 1) {
                ixveTorConversations.first().id
            } else null
            mainViewModel.videoLaunchEvent.value = LaunchIxveTorRecording(firstId)
            mainViewModel.analytics.track(CreateMessageButtonTapped())
        } catch (e: Exception) {
            mainViewModel.errorHandler.handleException(
                err = e,
                message = "Error getting member conversations"
            )
        }
    }
}
