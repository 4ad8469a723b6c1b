/*
 * When it is created, the view model fetches the user and organization, builds a screen response
 * from coach or conversation args, and passes it to DataResponseConsumer. The consumer fills the
 * toolbar, loading and error LiveData, and on its first success starts the message, organization
 * and state loads. The view reads the results through plain LiveData and one-shot
 * SingleLiveEvents. currentData and messagesPageableData are lateinit and set by the consumer, so
 * loadOrganization can only run after a successful response. The running attachment upload is kept
 * in progressJob so onCleared can cancel it.
 */
package co.zenrivel.zenrivel.messages

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import analytics.AnalyticsProvider
import app.coaching.messages.CoachingActionLambda
import app.lifecycle.SingleLiveEvent
import co.zenrivel.zenrivel.models.ChatMessage
import co.zenrivel.zenrivel.repositories.MessageRepository
import co.zenrivel.zenrivel.repositories.OrganizationFlowLambda
import co.zenrivel.zenrivel.repositories.OrganizationRepository
import co.zenrivel.zenrivel.repositories.UploadPayload
import co.zenrivel.zenrivel.repositories.UserRepository
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ErrorResponse2
import co.zenrivel.zenrivel.response.ObsErrorResponse
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ServiceLocator2
import co.zenrivel.zenrivel.utils.launchWithErrorLogging
import co.zenrivel.zenrivel.utils.rethrowIfCancellation
import co.zenrivel.zenrivel.utils.data.RoomPageableFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.rx3.await
import reporting.ErrorReporter
import session.SessionData

/**
 * Loads the screen data once at creation and publishes it through LiveData; the loads end in
 * onCleared.
 */
class MessagesViewModel(args: MessagesArgs) : BooleanViewModel() {
    /**
     * Internal so DataResponseConsumer can open the pageable conversation for the response's
     * conversation URL.
     */
    internal val repository: MessageRepository = ServiceLocator2.getService().messageRepository
    private val userRepository: UserRepository = ServiceLocator2.getService().userRepository
    private val organizationRepository: OrganizationRepository = ServiceLocator2.getService().organizationRepository
    val analytics: Analytics = AnalyticsProvider.analytics
    internal val errorHandler: ErrorHandler = ResponseDefaults.defaults
    /**
     * DataResponseConsumer reads this logger when it launches its three loads.
     */
    internal val logger: ErrorReporter = ErrorLogger()
    /**
     * Assigned by DataResponseConsumer on the first successful response; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var messagesPageableData: RoomPageableFlow<ChatMessage>
    /**
     * Holds the latest attachment upload so onCleared can cancel it; each call to
     * sendAttachmentMsg replaces the reference.
     */
    internal var progressJob: Job? = null
    val messages = MutableLiveData<List<ChatMessage>>()
    /**
     * Recomputed from messages on each change, wrapping every ChatMessage in a MessagesListItem.
     */
    val listItems = messages.map { list -> list.map(::MessagesListItem) }
    // Scrolls the list to the newest message
    val newMessageEvent = SingleLiveEvent<Boolean>()
    val emptyViewState = MutableLiveData<MessagesEvent>()
    val hasMessages = MutableLiveData<Boolean>()
    /**
     * Starts false; the consumer sets it to true while the conversation is not closed.
     */
    val isLoading = MutableLiveData(false)
    val showError = MutableLiveData<Boolean>()
    val coachAvatarState = MutableLiveData<Boolean>()
    val toolbarData = MutableLiveData<ToolbarData?>()
    val toolbarState = MutableLiveData<Boolean>()
    val isEnabled = MutableLiveData<Boolean>()
    val progressState = MutableLiveData<MessagesState>()
    val dismissEvent = SingleLiveEvent<ChatMessage.Attachment>()
    val inputState = SingleLiveEvent<Any>()
    val genericErrorEvent = SingleLiveEvent<Any>()
    val errorMessageEvent = SingleLiveEvent<String>()
    val navigationEvent = SingleLiveEvent<Any>()
    val attachmentEvent = SingleLiveEvent<Any>()
    val titleState = MutableLiveData<String?>()
    /**
     * Replaced by the consumer on each successful response, and by loadOrganization with a fresh
     * messagingRestricted value.
     */
    internal lateinit var currentData: MessagesScreenData

    /**
     * While false, markMostRecentUnreadMessageAsRead returns without doing anything.
     */
    var canMarkRead = false

    init {
        isEnabled.value = true
        // init calls accept only once, so the consumer's started flag lets the follow-up loads
        // begin at most once.
        val consumer = DataResponseConsumer(errorHandler, this, this)
        viewModelScope.launchWithErrorLogging("LoadingDataInMessages", logger, null) {
            // Failures become one error response, which the consumer reports without breaking the
            // screen.
            val response = try {
                // Suspends until a user is available; the user's organization link drives the
                // organization lookup.
                val user = userRepository.awaitUser()
                val organization = OrganizationFlowLambda(organizationRepository, user.links.organization.href)()
                when (args) {
                    is CoachMessagesArgs -> {
                        // Coach conversations need the session's coach assignments and the coach.
                        val dependencies = MessagesDependencies(args)
                        val store = dependencies.eventSource.sessionStore
                        store.refresh().await()
                        // Takes the store's first value after the refresh; a value that is not
                        // SessionData throws ClassCastException, which the catch below turns into
                        // an error response.
                        val sessionData = store.getData().firstOrError().await().value as SessionData
                        val coach = userRepository.userApi.getCoach(args.coachUrl).await().coach
                        CoachingActionLambda(sessionData, coach, dependencies, args, 2).invoke(organization)
                    }
                    is ConverationMessagesArgs -> MessagesCallback(args.conversation, 0).invoke(organization)
                    else -> ErrorResponse2(
                        ObsErrorResponse.Type.UNKNOWN,
                        RuntimeException("Unexpected messages args $args")
                    )
                }
            } catch (exception: Exception) {
                // Cancellation is rethrown so that stopping the scope does not end up reported as
                // an error response.
                exception.rethrowIfCancellation()
                ErrorResponse2(ObsErrorResponse.Type.UNKNOWN, exception)
            }
            // Failures caught above arrive here as ErrorResponse2, which the consumer reports in
            // place of screen data.
            consumer.accept(response!!)
        }
    }

    /**
     * The first flag is the inverse of closed, so closed = false passes true.
     */
    suspend fun loadMessages(data: MessagesScreenData) =
        collectLoadedData(MessagesData(!data.closed, data.avatarUrl, data.isCareGuide))

    suspend fun loadMessagesState() = collectPageableState()

    // Refreshes the organization's attachments policy for the open conversation.
    suspend fun loadOrganization() {
        // Fetches the user and organization again instead of reusing the ones fetched in init.
        val organization = OrganizationFlowLambda(organizationRepository, userRepository.awaitUser().links.organization.href)()
        // copy keeps every other field and changes only messagingRestricted.
        currentData = currentData.copy(messagingRestricted = organization.messagingRestricted)
    }

    /**
     * Uploads the picked file as an attachment; progress shows until it finishes or is cancelled.
     */
    fun sendAttachmentMsg(payload: UploadPayload) {
        // MessagesProgressListener gets this view model so it can report upload progress to the
        // screen.
        progressJob = viewModelScope.launchWithErrorLogging("MessageAttachment", logger, null) {
            sendAttachmentMessage(payload, MessagesProgressListener(this@MessagesViewModel))
        }
    }

    fun markMostRecentUnreadMessageAsRead() {
        // Searches from the end, so it finds the newest unread message from the other side: for
        // [theirs read, theirs unread, mine] it picks the middle one.
        val mostRecentUnreadMessage = messages.value
            ?.lastOrNull { !it.isMine && !it.isReadByRecipient }

        // Also returns when messages has no value yet or nothing is unread.
        if (!canMarkRead || mostRecentUnreadMessage == null) return

        viewModelScope.launchWithErrorLogging("MarkingMessageRead", logger, {}) {
            repository.setMessageAsRead(mostRecentUnreadMessage)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Only the upload job is cancelled here; the other loads stop when viewModelScope is
        // cancelled as the view model clears.
        progressJob?.cancel()
    }

    companion object {
        // Trims every character up to and including the space, then checks that something is left
        @JvmStatic
        fun isNotBlank(text: String): Boolean {
            // Strips leading and trailing characters up to ' ', control characters included: "\t a
            // \n" becomes "a" and returns true, while "  \n" becomes empty and returns false.
            return text.trim { it <= ' ' }.isNotEmpty()
        }
    }

}
