/*
 * Builds the coaching channel list by combining three flows: coach assignments, group
 * conversations and user data. Each time any of them emits, an ordered list is published to the
 * view model's channel LiveData. Because collectLatest is used, a newer emission cancels work
 * still running for an older one. A successful result also clears the refreshing and loading
 * flags, and a failed result goes to handleError with its exception. The optional loading
 * indicator is turned off on every emission, whether it succeeds or fails.
 */
package co.zenrivel.zenrivel.coaching.messages

import androidx.lifecycle.MutableLiveData
import co.zenrivel.zenrivel.models.CoachAssignment
import co.zenrivel.zenrivel.models.RoleCapability
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.utils.IgnoreErrorAction
import co.zenrivel.zenrivel.utils.combineLatestThreeFlows
import co.zenrivel.zenrivel.utils.handleError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class MessagesCollector(
    private val viewModel: CoachingMessagesViewModel,
    private val errorHandler: ErrorHandler,
    private val loadingIndicatorVisibility: MutableLiveData<Boolean>? = null
) {

    /**
     * Suspends the caller for as long as collection runs, so it must be started from inside a
     * coroutine.
     */
    suspend operator fun invoke(scope: CoroutineScope) =
        combineLatestThreeFlows(
            flowOne = viewModel.repository.getCoachAssignments(false),
            flowTwo = viewModel.store.conversationsObsManager.data,
            flowThree = viewModel.userRepository.userDataStore,
            ChannelDataCombiner(0)
        ).collectLatest { result: Result<Any> ->
            loadingIndicatorVisibility?.value = false

            (result.getOrNull() as CombinedChannelData?)?.let { data: CombinedChannelData ->
                viewModel.channelsLiveData.value = buildList {
                    // AI coaching counts as active only when both the feature flag and the user's
                    // own flag are true.
                    val isAiCoaching = viewModel.featureProvider.isAiCoachingEnabled() &&
                            data.user.aiCoachingActive
                    // Example: lighthouse is enabled and consent is given, while aiCoachingActive
                    // is false. isAiCoaching is then false, so the AI chat channel goes first in
                    // the list.
                    if (data.user.lighthouseEnabled &&
                        data.user.consentToAIPersonalization &&
                        !isAiCoaching
                    ) {
                        add(CoachChannelItem(CoachChatChannelType.AI_CHAT))
                    }
                    // Support is always in the list. It comes after the AI chat channel if that is
                    // present, and before every coach.
                    add(SecondaryChannelItem(CoachChatChannelType.SUPPORT))
                    // Only coaches with the messaging capability are kept, and they stay in
                    // assignment order.
                    addAll(
                        data.assignments
                            .filter { coach -> coach.supportsCapability(RoleCapability.MESSAGING) }
                            .mapNotNull { coach: CoachAssignment ->
                                val name = coach.coach.name ?: return@mapNotNull null
                                val thumbnailHref = coach.coach.avatar?.links?.thumbnail?.href
                                val selfHref = coach.coach.links?.self?.href ?: return@mapNotNull null
                                when {
                                    // Name and self href must both be present. A coach missing
                                    // either is left out of the list; without a thumbnail the
                                    // placeholder shows.
                                    coach.ended -> {
                                        // An ended coach becomes a past item. Unread is true only
                                        // for a positive count, so 3 gives true and 0 gives false.
                                        PastChannelItem(
                                            name,
                                            thumbnailHref,
                                            coach.unreadMessageCount > 0,
                                            selfHref
                                        )
                                    }

                                    else -> {
                                        // A coach whose assignment has not ended becomes a current
                                        // item, built with the same fields.
                                        CurrentChannelItem(
                                            name,
                                            thumbnailHref,
                                            coach.unreadMessageCount > 0,
                                            selfHref,
                                        )
                                    }
                                }
                            }
                    )
                    // Conversations come last, so the order is AI chat, support, coaches, then
                    // group chats. Closed conversations become past group items.
                    addAll(
                        data.conversations
                            .map { conversation ->
                                when {
                                    conversation.closed -> PastGroupChannelItem(conversation)
                                    else -> GroupChannelItem(conversation)
                                }
                            }
                    )
                }
                // Both flags are cleared only on this success path; the error path below leaves
                // them as they are.
                viewModel.refreshing.value = false
                viewModel.loading.value = false
            } ?: handleError(
                errorHandler,
                viewModel,
                "CoachMessagesLoadError",
                null,
                null,
                result.exceptionOrNull()!!,
                IgnoreErrorAction.ignoreDefault
            )
        }
}
