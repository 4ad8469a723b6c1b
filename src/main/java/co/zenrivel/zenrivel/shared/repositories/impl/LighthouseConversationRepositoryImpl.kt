/*
 * Serves conversation data from the Lighthouse API: a shared list of conversation summaries, plus
 * one live conversation at a time. The summary list sits in conversationsState. It is fetched
 * once, in the repository scope, when the first collector arrives, and later patched by
 * updateConversationInfo. subscribeToConversation must run before any per-conversation work: it
 * replaces currentSubscription, then retries loading the conversation every second until an
 * ActiveConversationState is stored. Message, button, wrap and assessment calls all pass through
 * runIfInState, which acts only when the given id matches the subscription and its state is
 * active; web socket callbacks launch their updates in the repository scope.
 */
package co.zenrivel.zenrivel.shared.repositories.impl

import co.zenrivel.zenrivel.shared.apis.ConversationApi
import co.zenrivel.zenrivel.shared.apis.impl.LighthouseConversationApiImpl
import co.zenrivel.zenrivel.utils.LogWrapper
import conversations.ActiveConversationState
import co.zenrivel.zenrivel.shared.repositories.ConversationFeedbackSender
import co.zenrivel.zenrivel.shared.repositories.ConversationRepository
import conversations.ConversationResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import app.models.Delta
import app.models.Identifier
import app.models.NewMessagesData
import co.zenrivel.zenrivel.shared.network.NetworkClientImpl
import app.models.LighthouseConversation
import app.models.LighthouseConversationCompletions
import app.models.LighthouseConversationCompletionsMessage
import app.models.LighthouseConversationInfo
import app.models.Message2
import reporting.ErrorReporter

class LighthouseConversationRepositoryImpl(
  internal val apiClient:
    ConversationApi,
  private val networkSource: ContextRepository,
  private val scope:
    kotlinx.coroutines.CoroutineScope,
  internal val logger: ErrorReporter,
  internal val utils: LogWrapper,
  internal val feedbackSender:
    ConversationFeedbackSender
) :
    ConversationRepository {

  /**
   * Set by the first collection of getConversationInfoFlow and never reset here, so later
   * collectors reuse conversationsState instead of starting another fetch.
   */
  internal var isSubscribed: Boolean =
      false

  /**
   * Holds the conversation last created or refreshed; its id decides which list entry
   * updateConversationInfo removes before appending.
   */
  internal var currentConversation: LighthouseConversationInfo? =
      null

  /**
   * At most one subscription is live: subscribeToConversation replaces it,
   * unsubscribeCurrentConversation clears it, and runIfInState reads it to gate every conversation
   * action.
   */
  internal var currentSubscription:
    ConversationSubscription? =
      null

  /**
   * Starts as null, not an empty list, so the filterNotNull in getConversationInfoFlow holds
   * collectors back until a real list has arrived.
   */
  internal val conversationsState =
    kotlinx.coroutines.flow.MutableStateFlow<
      List<LighthouseConversationInfo>?
    >(
      null
    )

  /**
   * Fetches the conversation, refreshes its summary if it is the current one, and returns a copy
   * whose messages are trimmed and stripped of blanks. For example, messages " hi " and "   "
   * become the single message "hi", so indices in the result refer to the filtered list.
   */
  internal suspend fun getCleanConversation(conversationId: String):
      LighthouseConversation {
    val conversation =
      (apiClient as LighthouseConversationApiImpl).getConversation(
        conversationId
      )

    // Only the current conversation's summary is refreshed; fetching any other conversation leaves
    // conversationsState untouched.
    if (conversation.id ==
      currentConversation?.id
    ) {
      currentConversation =
        LighthouseConversationInfo(
          behavior =
            conversation.behavior,
          wrappedAt =
            conversation.wrappedAt,
          id = conversation.id,
          title =
            conversation.title,
          createdAt =
            conversation.createdAt
        )

      // currentConversation now has the same id, so updateConversationInfo drops the old entry and
      // appends this one, which moves it to the end of the list.
      updateConversationInfo(
        currentConversation!!
      )
    }

    return conversation.copy(
      messages =
        conversation.messages
          .map {
            // Rebuilds each message with trimmed text so the blank check below treats
            // whitespace-only text as empty; links, sender, attachedData and turnId carry over.
            Message2(
              links = it.links,
              sender = it.sender,
              text = it.text.trim(),
              attachedData =
                it.attachedData,
              turnId = it.turnId
            )
          }
          .filter {
            it.text.isNotBlank()
          }
    )
  }

  /**
   * Runs block on the active state only if conversationId matches the subscribed manager's id and
   * the state is an ActiveConversationState. Otherwise it reports InvalidConversationState with
   * the caller's label and does nothing else, for instance while the first fetch is still retrying
   * and the state is null.
   */
  internal suspend fun runIfInState(
  conversationId: String,
  label: String,
  block:
  suspend ActiveConversationState.() ->
  Unit
) {
    // This is a snapshot of the value, so block works on the state as it was at this moment.
    val currentState =
      currentSubscription?.conversationState?.value

    val subscribedTo =
      currentSubscription?.conversationManager?.conversationId

    if (
      conversationId ==
        subscribedTo &&
        currentState is
          ActiveConversationState
    ) {
      currentState.block()
    } else {
      logger.reportError(
        "InvalidConversationState",
        "$label: unexpected conversation state $currentState",
        false
      )
    }
  }

  override suspend fun clearCurrentConversationButtons(
  conversationId: String
) {
    runIfInState(
      conversationId = conversationId,
      label =
        "clearCurrentConversationButtons"
    ) {
      clearCurrentConversationButtonsAction(this)
    }
  }

  override suspend fun createNewConversation(
  behavior: String,
  initialUserMessage: String?,
  initialSystemMessage: String?
):
      LighthouseConversationInfo {
    // The summary goes into the shared list right away, so info collectors see the new
    // conversation without a refetch.
    val conversationInfo =
      (apiClient as LighthouseConversationApiImpl)
        .createNewConversation(
          behavior = behavior,
          initialUserMessage = initialUserMessage,
          initialSystemMessage = initialSystemMessage
        )

    updateConversationInfo(
      conversationInfo
    )

    // Making it current lets later getCleanConversation calls for this id refresh its list entry.
    currentConversation =
      conversationInfo

    return conversationInfo
  }

  override suspend fun getConversationCompletions(
  conversation:
  List<Message2>
):
      LighthouseConversationCompletions {
    // Sends only each message's text, with a fixed prompt slug and no variables.
    return (apiClient as LighthouseConversationApiImpl)
      .getConversationCompletions(
        messages =
          conversation.map {
            LighthouseConversationCompletionsMessage(
              content = it.text
            )
          },
        slug =
          "autocomplete-suggested-responses",
        variables = emptyMap()
      )
  }

  /**
   * The first collection starts the list fetch; every collector receives only non-null lists, each
   * later emission included.
   */
  override fun getConversationInfoFlow():
      kotlinx.coroutines.flow.Flow<
        List<
          LighthouseConversationInfo
        >
      > {
    return conversationsState
      .onSubscription {
        if (!isSubscribed) {
          isSubscribed = true

          // Fetched in the repository's scope, so a subscriber that leaves early (the AI tab's
          // reload on a seeded conversation) does not cancel the fetch that later ones wait for.
          scope.launch {
            try {
              apiClient
                .getConversationInfos()
                .let { conversations ->
                  conversationsState.emit(
                    conversations
                  )
                }
            } catch (e: Exception) {
              // A failed fetch is reported and not retried; since isSubscribed stays true,
              // collectors wait until some updateConversationInfo call emits a list.
              logger.reportException(
                "GettingConversations",
                e,
                false
              )
            }
          }
        }
      }
      .filterNotNull()
  }

  /**
   * Logs the socket problem and flags the live conversation's state with hasError; a null or
   * inactive state is left as it is.
   */
  fun handleWebSocketError(
  error: String,
  exception: Exception?
) {
    logger.logException(
      "LighthouseConversationRepository: WebSocket issue: $error",
      exception,
      false
    )
    scope.launch {
      currentSubscription
        ?.conversationState
        ?.update { currentState ->
          if (
            currentState is
              ActiveConversationState
          ) {
            currentState.copy(
              hasError = true
            )
          } else {
            currentState
          }
        }
    }
  }

  /**
   * Reports whether the member has completed the assessment since, as a system message.
   */
  override suspend fun handleWpmAssessmentClosed(
  conversationId: String
) {
    runIfInState(
      conversationId = conversationId,
      label =
        "handleWpmAssessmentClosed"
    ) {
      handleWpmAssessmentClosedAction(conversationId, this)
    }
  }

  override fun sendFeedback(
  index: Int,
  referenceId: String
) {
    // Fire-and-forget: the caller returns at once and the feedback is sent in the repository
    // scope, always with the "turn" kind.
    scope.launch {
      sendFeedbackAction(index, "turn", referenceId)
    }
  }

  override suspend fun sendMessageToCurrentConversation(
  conversationId: String,
  message: String,
  voiceMode: Boolean
) {
    runIfInState(
      conversationId = conversationId,
      label =
        "sendMessageToCurrentConversation"
    ) {
      // Reached only when this conversation is subscribed and active; otherwise runIfInState
      // reports the call and the message is not sent.
      sendMessageToCurrentConversationAction(message, voiceMode, conversationId, this)
    }
  }

  /**
   * Returns the new subscription's flow at once; collectors get nothing until the first successful
   * fetch stores an active state.
   */
  override fun subscribeToConversation(
  conversationId: String
):
      kotlinx.coroutines.flow.Flow<
        ConversationResult
      > {
    // Closing the old socket first leaves one manager's socket open, and actions still naming the
    // old id then fail the runIfInState check.
    unsubscribeCurrentConversation()

    val conversationSubscription =
      ConversationSubscription(
        conversationManager =
          ConversationManagerImpl(
            conversationId =
              conversationId,
            messageHandler =
              conversationMessageHandler,
            socketConfig =
              (networkSource as ContextRepositoryImpl)
                .network as NetworkClientImpl
          )
      )

    currentSubscription =
      conversationSubscription

    scope.launch {
      supervisorScope {
        // Retries until a fetch succeeds or the repository scope is cancelled; each attempt writes
        // into this subscription's own state object.
        while (scope.isActive) {
          try {
            val cleanConversation =
              getCleanConversation(
                conversationId
              )

            // Replaces any previous state outright. Initial buttons come from the attached data of
            // the last non-blank message, keyed by its index, or none if there are no messages.
            val buttonGroups =
              cleanConversation.messages
                .lastOrNull()
                ?.attachedData
                ?.buttonGroups

            conversationSubscription
              .conversationState
              .getAndUpdate { _ ->
                ActiveConversationState(
                  conversation =
                    cleanConversation,
                  isLoading = false,
                  hasError = false,
                  buttonGroupsByIndex =
                    buttonGroups
                      ?.let { mapOf(cleanConversation.messages.lastIndex to it) }
                      ?: emptyMap()
                )
              }

            // Leaves the loop after the first success; later changes to the state come through the
            // update and socket handlers.
            break
          } catch (e: Exception) {
            logger.reportException(
              "GettingConversation",
              e,
              false
            )

            // Waits one second between failed attempts; delay is cancellable, so cancelling the
            // scope ends the loop here as well.
            delay(1000)
          }
        }
      }
    }

    return conversationSubscription
      .conversationState
      .filterNotNull()
  }

  /**
   * Existing collectors of the old state flow keep its last value, but no action reaches them once
   * the subscription is cleared.
   */
  override fun unsubscribeCurrentConversation() {
    currentSubscription
      ?.conversationManager
      ?.socketSession
      ?.close()

    currentSubscription = null
  }

  /**
   * Drops the entry matching currentConversation's id and appends conversationInfo. For example,
   * [A, B] with current B and info B2 becomes [A, B2], while a null list becomes [info].
   */
  internal suspend fun updateConversationInfo(
  conversationInfo:
  LighthouseConversationInfo
) {
    val updatedConversations =
      conversationsState.value
        ?.filterNot {
          it.id ==
            currentConversation?.id
        }
        ?.plus(conversationInfo)
        ?: listOf(
          conversationInfo
        )

    // A StateFlow does not emit a new value equal to the current one, so an unchanged list does
    // not reach collectors again.
    conversationsState.emit(
      updatedConversations
    )
  }

  /**
   * Buttons are always cleared first, then the wrap message is sent (empty when there is no text).
   */
  override suspend fun wrapCurrentConversation(
  conversationId: String,
  message: String?
) {
    runIfInState(
      conversationId = conversationId,
      label =
        "wrapCurrentConversation"
    ) {
      // Both actions receive the same state snapshot captured by runIfInState.
      clearCurrentConversationButtonsAction(this)

      wrapCurrentConversationAction(this, message)
    }
  }

  /** Applies a full message from the web socket, in the repository scope. */
  fun updateCurrentConversationWithFullMessage(
  identifier: Identifier,
  newMessagesData: NewMessagesData
) {
    scope.launch {
      // The socket callback returns at once; the update runs later in the repository scope.
      updateCurrentConversationWithFullMessageAction(identifier, newMessagesData)
    }
  }

  /** Applies a streamed delta from the web socket, in the repository scope. */
  fun updateCurrentConversationWithDeltaMessage(
  identifier: Identifier,
  delta: Delta
) {
    scope.launch {
      updateCurrentConversationWithDeltaMessageAction(identifier, delta)
    }
  }
}
