/*
 * Drives an AI coaching chat screen by turning repository data into UI state and navigation
 * events. Each load runs through reloadInternal, which waits until the user, organization,
 * conversation list and ink sessions have all arrived, then hands a load action to a collector.
 * The action either creates a conversation or picks a known one, and subscribeToConversation then
 * collects that conversation's updates. emitState maps each ConversationResult into messages and
 * buttons and publishes it on stateFlow. The coroutines share conversationId and the reloadJob,
 * subscription and sendJob handles, and each new job of a kind cancels the previous one.
 */
package co.zenrivel.zenrivel.shared.viewmodels

import co.zenrivel.zenrivel.shared.repositories.impl.ConversationBehavior
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import co.zenrivel.zenrivel.shared.repositories.impl.InkSessionRepositoryImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import aicoaching.AiCoachingAssessmentLaunchAction
import kmp.KmpViewModel
import app.models.AiCoachingConversationViewAction
import app.models.AiCoachingInkExperienceViewAction
import app.models.AiCoachingWithSeededViewAction
import app.models.ConversationStarterButton
import app.models.EventPayload
import app.models.InkSession
import app.models.LighthouseConversationInfo
import app.models.OrganizationKmp
import app.models.RecommendedExperienceButton
import app.models.StandardButton
import app.models.TextButton
import app.models.WrapUpButton
import conversations.ActiveConversationState
import co.zenrivel.zenrivel.shared.repositories.ConsentRepository
import co.zenrivel.zenrivel.shared.repositories.ConversationRepository
import conversations.ConversationResult
import conversations.ConversationResultEmpty
import co.zenrivel.zenrivel.shared.repositories.SettingsRepository
import co.zenrivel.zenrivel.shared.repositories.UserRepository
import reporting.ErrorReporter
import viewmodel.coroutineScope

/**
 * isNewExperience fixes which ViewModelState variant is paired with every emitted screen state, as
 * viewModelState shows.
 */
class AiCoachingViewModel(
    private val conversationRepository: ConversationRepository,
    private val settingsRepository: SettingsRepository,
    private val userRepository: UserRepository,
    internal val consentRepository: ConsentRepository,
    private val errorReporter: ErrorReporter,
    private val isNewExperience: Boolean,
) : KmpViewModel() {
    /**
     * Set by subscribeToConversation and cleared by reloadInternal; while null, messages are
     * dropped and navigateOnClick skips clearing buttons.
     */
    private var conversationId: String? = null
    /**
     * Recomputed on each subscribeTo from the organization and conversation behavior, and read by
     * emitState for every loaded state.
     */
    private var complianceMessage: String? = null
    internal var organization: OrganizationKmp? = null

    /**
     * Holds InitialLoadState until the first loading or loaded state replaces it.
     */
    private val stateFlow = MutableStateFlow<BaseViewModel>(InitialLoadState(viewModelState()))

    /**
     * CONFLATED keeps only the newest undelivered event, so send never suspends and an unread
     * event is replaced by a later one.
     */
    private val events = Channel<NavigationEvents>(Channel.CONFLATED, onUndeliveredElement = {})
    /**
     * receiveAsFlow hands each event to a single collector, not to all of them.
     */
    val navigationEvents: Flow<NavigationEvents> = events.receiveAsFlow()
    /**
     * Exposes the same instance as stateFlow, typed as MutableStateFlow.
     */
    val state: MutableStateFlow<BaseViewModel> = stateFlow

    internal var conversations: List<LighthouseConversationInfo> = emptyList()
    internal var bannerText: String? = null
    internal var conversationCompletionsJob: Job? = null
    internal var inkSessions: List<InkSession> = emptyList()

    /**
     * Only one load pipeline runs at a time, because reloadInternal cancels this job before
     * starting another.
     */
    private var reloadJob: Job? = null

    /**
     * Starts a new orchestration conversation as soon as the view model is built.
     */
    init {
        loadDefaultConversation()
    }

    /**
     * Builds the screen state for one result: an empty result gives ConversationEmptyState, and an
     * active one maps every message to a UI message.
     */
    internal suspend fun emitState(result: ConversationResult) {
        val conversationState = when (result) {
            ConversationResultEmpty -> ConversationEmptyState
            is ActiveConversationState -> {
                // The list index becomes the message id, so a message at position 2 always has id
                // "2" across emissions.
                val messages =
                    result.conversation.messages.mapIndexed { index, message ->
                        if (message.sender == "user") {
                            MessageUiMine(index.toString(), message.text)
                        } else {
                            val buttonVariants =
                                mutableListOf<ChatCardButtonUiState>()
                            // The fold ignores its accumulator and returns each group's name, so
                            // for groups [A, B] the content is "B" while buttons from both groups
                            // are collected in order. With no entry for this index the result is
                            // null, and with an empty group list the fold returns message.text.
                            val content =
                                result.buttonGroupsByIndex[index]?.fold(message.text) { _, group ->
                                    group.buttons.forEach { button ->
                                        when (button) {
                                            is StandardButton ->
                                                buttonVariants.add(
                                                    StandardButtonUiState(
                                                        button.displayContent,
                                                        button.responseContent,
                                                    ),
                                                )

                                            is TextButton ->
                                                buttonVariants.add(
                                                    TextButtonUiState(
                                                        button.displayContent,
                                                        button.responseContent,
                                                    ),
                                                )

                                            is RecommendedExperienceButton -> {
                                                // The flags are checked in a fixed order: isWpmNudge
                                                // wins over storyId, and storyId wins over wrap.
                                                val displayContent = button.displayContent
                                                if (button.isWpmNudge) {
                                                    buttonVariants.add(
                                                        RecommendedWpmAssessmentButtonUiState(
                                                            displayContent,
                                                        ),
                                                    )
                                                } else if (button.storyId != null) {
                                                    buttonVariants.add(
                                                        RecommendedInkExperienceButtonUiState(
                                                            displayContent,
                                                            button.storyId,
                                                        ),
                                                    )
                                                } else if (button.wrap) {
                                                    buttonVariants.add(
                                                        WrapUpButtonUiState(
                                                            displayContent,
                                                            button.responseContent,
                                                        ),
                                                    )
                                                } else {
                                                    // A recommended button with none of those flags is
                                                    // reported as non-fatal and shows no button.
                                                    errorReporter.report(
                                                        "InvalidAiButtonState",
                                                        "Button ${button.formType} does not have a storyId or wrap flag",
                                                        false,
                                                    )
                                                }
                                            }

                                            is WrapUpButton ->
                                                buttonVariants.add(
                                                    WrapUpButtonUiState(
                                                        button.displayContent,
                                                        button.responseContent,
                                                    ),
                                                )

                                            is ConversationStarterButton -> {
                                                // Copies the starter's classification fields so the
                                                // UI state can carry them as analytics data.
                                                val analyticsData =
                                                    ConversationStarterAnalyticsData(
                                                        subtopic = button.subtopic,
                                                        intent = button.intent,
                                                        roleLevel = button.roleLevel,
                                                        careerStage = button.careerStage,
                                                    )

                                                buttonVariants.add(
                                                    ConversationStarterButtonUiState(
                                                        conversationStarter = button.conversationStarter,
                                                        responseContent = button.responseContent,
                                                        topic = button.topic,
                                                        analytics = analyticsData,
                                                    ),
                                                )
                                            }

                                            else -> {
                                                // Unknown button types are reported as non-fatal and
                                                // left out, while the other buttons in the group are
                                                // still shown.
                                                errorReporter.report(
                                                    "UnexpectedAiButtonFormType",
                                                    "Ignoring the button ${button.dtoName()}",
                                                    false,
                                                )
                                            }
                                        }
                                    }
                                    // This value becomes the fold's next accumulator, so the last
                                    // group's name is the one shown.
                                    group.groupName
                                }
                            // Falls back to the raw message text when no button groups exist for
                            // this index.
                            val messageContent =
                                content ?: message.text
                            MessageUiSystem(
                                id = index.toString(),
                                text = messageContent,
                                turnId = message.turnId,
                                buttons = buttonVariants,
                            )
                        }
                    }

                // A seed produces a single partial system message with id "Partial" and no turnId.
                // It is placed before all real messages, and with no seed only the real messages
                // remain.
                val allMessages =
                    result.seed?.run {
                        val partialMessage =
                            MessageUiSystem(
                                id = "Partial",
                                text = text,
                                turnId = null,
                                buttons = emptyList(),
                            )
                        listOf(partialMessage)
                    }
                        // Combine with actual messages
                        .orEmpty() + messages

                // promptSuggestions stays null until conversationCompletions re-emits the result
                // with completions attached.
                ConversationLoadedState(
                    conversationUiState =
                        ConversationUiState(
                            conversationId = result.conversation.id,
                            conversationTitle = result.conversation.title,
                            conversationBehavior = result.conversation.behavior,
                            isThinking = result.isThinking,
                            canSend = result.canSend,
                            messages = allMessages,
                            coachingStyle = result.conversation.chatNotes?.toCoachingStyle(),
                            complianceMessage = complianceMessage,
                        ),
                    promptSuggestions = result.completions?.suggestedResponses,
                )
            }
        }
        // Every loaded or empty state is sent together with a freshly built history list.
        stateFlow.emit(
            SettingsAndAiCoachingState(
                settingsState = viewModelState(),
                aiCoachingUiState =
                    AiCoachingUiState(
                        historicalConversations(),
                        conversationState,
                    ),
            ),
        )
    }

    /**
     * Merges conversations and ink sessions into one history list, newest first. A conversation
     * with a null title gets an empty string, and an ink entry passes its id twice.
     */
    fun historicalConversations(): List<UserSummary> {
        val historicalList =
            conversations.map {
                ConversationHistoryUiState(
                    it.id,
                    it.title ?: "",
                    it.createdAt,
                )
            }

        val inkList =
            inkSessions.map {
                InkHistoryUiState(
                    it.id,
                    it.title,
                    it.createdAt,
                    it.storyId,
                    it.id,
                )
            }

        // sortedByDescending is stable, so when an ink session and a conversation share a
        // timestamp, the ink session stays first.
        return (inkList + historicalList).sortedByDescending { it.timestamp }
    }

    /**
     * reloadInternal launches and returns at once, so this finishes before the conversation is
     * loaded.
     */
    private suspend fun switchConversation(conversationId: String) {
        reloadInternal(loadSpecificConversationAction(conversationId))
    }

    /**
     * Shows loading, creates the conversation with no seed messages and subscribes to it. Any
     * failure other than cancellation sends LoginCancelled.
     */
    private suspend fun createNewConversationSync(behavior: String) {
        try {
            emitLoadingState()
            val conversationInfo =
                conversationRepository.createNewConversation(behavior, null, null)
            // Update UI to show the new conversation
            subscribeToConversation(conversationInfo)
        } catch (e: Exception) {
            // Rethrowing cancellation keeps a cancelled reload from being reported and turned into
            // a LoginCancelled event.
            if (e is CancellationException) throw e
            errorReporter.addToCriticalLog("AiCoachingViewModel: Error creating new conversation", e)
            events.send(LoginCancelled)
        }
    }

    /**
     * A null behavior falls back to Orchestration; the seed messages are passed to the repository
     * as given.
     */
    private suspend fun createNewConversationWithSeeding(
        behavior: String?,
        initialUserMessage: String?,
        initialSystemMessage: String?,
    ) {
        // Failure handling matches createNewConversationSync, but the critical log also records
        // the behavior and seed texts.
        try {
            emitLoadingState()
            val conversationInfo =
                conversationRepository.createNewConversation(
                    behavior ?: ConversationBehavior.Orchestration.behavior,
                    initialUserMessage,
                    initialSystemMessage,
                )
            // Update UI to show the new conversation
            subscribeToConversation(conversationInfo)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            errorReporter.addToCriticalLog(
                "AiCoachingViewModel: Error creating seeded conversation with behavior='$behavior', userMessage='$initialUserMessage', systemMessage='$initialSystemMessage'",
                e,
            )
            events.send(LoginCancelled)
        }
    }

    /**
     * Pairs each user with the organization, which is fetched from the first user's link and then
     * cached.
     */
    private fun getUserAndOrganization() =
        flow {
            userRepository.getMeFlow().collect(UserAndOrgCollector(this, this@AiCoachingViewModel))
        }

    /**
     * Clears the current conversation's buttons before the event goes out, so they are gone when
     * the user returns.
     */
    private suspend fun navigateOnClick(event: NavigationEvents) {
        conversationId?.let {
            conversationRepository.clearCurrentConversationButtons(it)
        }
        events.send(event)
    }

    /**
     * Without a current conversation the message is dropped silently.
     */
    private suspend fun sendMessageToConversation(message: String) {
        val currentConversationId = conversationId ?: return
        // Send the message using the repository
        conversationRepository.sendMessageToCurrentConversation(currentConversationId, message, false)
    }

    /**
     * Can be called from any thread that owns the view model; the switch itself runs in
     * viewModelScope.
     */
    fun changeConversation(conversationId: String) {
        viewModelScope.coroutineScope.launch { switchConversation(conversationId) }
    }

    fun createNewConversation() {
        viewModelScope.coroutineScope.launch {
            createNewConversationSync(ConversationBehavior.Orchestration.behavior)
        }
    }

    /**
     * Chooses the settings state that goes with every emitted state, based on isNewExperience.
     */
    fun viewModelState(): ViewModelState =
        if (isNewExperience) SocialLoginViewModelState else BottomNavViewModelState

    /**
     * Fetches the organization from the current user's link on every subscribe. Payware
     * conversations use the payware compliance message and all others use the wumble one, cut to
     * the first sentence: "Be careful. More." becomes "Be careful.". A missing organization leaves
     * the message null.
     */
    private suspend fun subscribeTo(conversation: LighthouseConversationInfo) {
        organization = consentRepository.getOrganization(userRepository.getMe().links.organization.href)
        complianceMessage =
            organization?.let { org ->
                when (conversation.behavior) {
                    ConversationBehavior.Payware.behavior -> org.paywareComplianceMessage
                    else -> org.wumbleComplianceMessage
                }
            }?.takeUntilFirstPeriod()

        // Emit a new UI state for every conversation update
        conversationRepository.subscribeToConversation(conversation.id).collect(ConversationSubscriptionCollector(this))
    }

    /** Shows the suggested replies to the coach's first message. */
    internal suspend fun conversationCompletions(result: ActiveConversationState) {
        val completions = conversationRepository.getConversationCompletions(result.conversation.messages)
        emitState(result.copy(completions = completions))
    }

    /**
     * The action is returned as a lambda so that reloadInternal can run it only after the required
     * data has arrived.
     */
    private fun defaultConversationLoadAction(): suspend () -> Unit = {
        createNewConversationSync(ConversationBehavior.Orchestration.behavior)
    }

    /**
     * If the id is not in the loaded list, nothing is subscribed, and conversationId stays null
     * from the reload.
     */
    private fun loadSpecificConversationAction(conversationId: String): suspend () -> Unit = {
        conversations.find { it.id == conversationId }?.let { subscribeToConversation(it) }
    }

    private fun loadNewSeededConversationAction(
        behavior: String?,
        initialUserMessage: String?,
        initialSystemMessage: String?,
    ): suspend () -> Unit = {
        createNewConversationWithSeeding(behavior, initialUserMessage, initialSystemMessage)
    }

    /**
     * Sends the event without clearing buttons, unlike the button-click path through
     * navigateOnClick.
     */
    private fun showInkExperience(storyId: String) {
        viewModelScope.coroutineScope.launch {
            events.send(ShowInkExperience(storyId))
        }
    }

    /** Handles an incoming action. */
    fun handleAction(action: EventPayload) {
        // Each conversation action starts a full reload, so any earlier load and its wait for data
        // are cancelled.
        when (action) {
            is AiCoachingConversationViewAction -> {
                reloadInternal(loadSpecificConversationAction(action.conversationId))
            }

            is AiCoachingInkExperienceViewAction -> {
                showInkExperience(action.storyId)
            }

            is AiCoachingAssessmentLaunchAction -> {
                // "wpm" is the only assessment type with a screen; any other type is only logged.
                if (action.assessmentType == "wpm") {
                    viewModelScope.coroutineScope.launch {
                        events.send(ShowWpmAssessment)
                    }
                } else {
                    errorReporter.addToLog("AiCoachingViewModel: Unsupported assessment type: ${action.assessmentType}")
                }
            }

            is AiCoachingWithSeededViewAction -> {
                reloadInternal(
                    loadNewSeededConversationAction(
                        action.behavior,
                        action.initialUserMessage,
                        action.initialSystemMessage,
                    ),
                )
            }

            else -> {
                // Unrecognized payloads are logged by class name and otherwise ignored.
                errorReporter.addToLog("AiCoachingViewModel: Unexpected action type: ${action::class.simpleName}")
            }
        }
    }

    /**
     * Tracks the latest send, so that a new send or a conversation switch can cancel it.
     */
    private var sendJob: Job? = null

    fun sendFeedback(
        score: Int,
        turnId: String,
    ) {
        // Feedback sends are not tracked, so they are never cancelled by later sends or switches.
        viewModelScope.coroutineScope.launch {
            conversationRepository.sendFeedback(score, turnId)
        }
    }

    /**
     * Sends a user message to the current conversation.
     *
     * Cancels any existing send job before launching the send.
     *
     * @param message The message text to send to the conversation
     */
    fun sendMessageToCurrentConversation(message: String) {
        // Cancelling first means only the newest message send is in progress at any time.
        sendJob?.cancel()
        sendJob =
            viewModelScope.coroutineScope.launch {
                sendMessageToConversation(message)
            }
    }

    /**
     * Shows the loading state together with the conversation history.
     */
    private suspend fun emitLoadingState() {
        // Shows the loading indicator while keeping the history list on screen.
        val conversationState =
            AiCoachingUiState(
                historicalConversations(),
                ConversationLoadingState,
            )
        stateFlow.emit(
            SettingsAndAiCoachingState(
                settingsState = viewModelState(),
                aiCoachingUiState = conversationState,
            ),
        )
    }

    fun settingsClicked() {
        viewModelScope.coroutineScope.launch {
            navigateOnClick(OpenSettings)
        }
    }

    /**
     * Ink and WPM buttons navigate away. Every other button sends its displayContent as a user
     * message in the current conversation.
     */
    fun messageButtonClicked(messageButton: ChatCardButtonUiState) {
        viewModelScope.coroutineScope.launch {
            when (messageButton) {
                is RecommendedInkExperienceButtonUiState ->
                    navigateOnClick(ShowInkExperience(messageButton.storyId))

                is RecommendedWpmAssessmentButtonUiState ->
                    navigateOnClick(ShowWpmAssessment)

                else -> sendMessageToConversation(messageButton.displayContent)
            }
        }
    }

    /**
     * Runs the non-suspending selectCurrentConversation in a coroutine; it re-subscribes to the
     * conversation that was open before the assessment.
     */
    fun handleWpmAssessmentClosed() {
        viewModelScope.coroutineScope.launch {
            selectCurrentConversation()
        }
    }

    /**
     * Does nothing when no conversation is current or the current id is no longer in the list.
     */
    fun selectCurrentConversation() {
        val conversationToLoad =
            conversations.find { conversationId == it.id } ?: return
        subscribeToConversation(conversationToLoad)
    }

    /**
     * Refreshes the user's consent status.
     */
    fun refreshUserConsent() {
        // The returned user is discarded, so any effect comes from the repository call itself.
        viewModelScope.coroutineScope.launch {
            userRepository.getMe()
        }
    }

    override fun onCleared() {
        // Ends the repository subscription first, then cancels any load that is still waiting for
        // data.
        conversationRepository.unsubscribeCurrentConversation()
        reloadJob?.cancel()
    }

    private fun loadDefaultConversation() {
        reloadInternal(defaultConversationLoadAction())
    }

    /**
     * Cancels the previous load and clears conversationId, so messages are dropped until the new
     * conversation is subscribed. settingsRepository must be an InkSessionRepositoryImpl, or the
     * cast throws inside the launched coroutine. Each reload gets a fresh BooleanRef, so the
     * collector's flag does not carry over from the previous load.
     */
    private fun reloadInternal(block: suspend () -> Unit) {
        // Cancel the current job
        reloadJob?.cancel()
        conversationId = null

        // Launch the new job
        reloadJob =
            viewModelScope.coroutineScope.launch {
                // Run the load action once the user, the conversations and the ink sessions have
                // arrived and the user has consented. block runs inside collect, so further
                // emissions wait until it returns.
                combine(
                    getUserAndOrganization(),
                    conversationRepository.getConversationInfoFlow(),
                    (settingsRepository as InkSessionRepositoryImpl).getInkSessions(),
                ) { userAndOrg, conversationInfos, inkSessions ->
                    AiCoachingData(userAndOrg, conversationInfos, inkSessions)
                }.collect(ConversationStateCollector(Ref.BooleanRef(), this@AiCoachingViewModel, block))
            }
    }

    /**
     * The coroutine that collects the current conversation's updates; it is replaced on each
     * subscribe.
     */
    private var subscription: Job? = null

    /**
     * Cancels the old subscription and any pending send before setting the new id. Setting the id
     * first means sends made right after this call target the new conversation.
     */
    private fun subscribeToConversation(conversationToLoad: LighthouseConversationInfo) {
        subscription?.cancel()
        sendJob?.cancel()
        conversationId = conversationToLoad.id
        subscription =
            viewModelScope.coroutineScope.launch {
                subscribeTo(conversationToLoad)
            }
    }
}

/** The text up to and including its first period; the whole text when it has none. */
private fun String.takeUntilFirstPeriod(): String =
    indexOf('.').let { if (it < 0) this else substring(0, it + 1) }
