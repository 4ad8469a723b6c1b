package co.zenrivel.zenrivel.messages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import analytics.AnalyticsProvider
import app.lifecycle.SingleLiveEvent
import co.zenrivel.zenrivel.manage.plans.plan.DaoCallbackTask
import co.zenrivel.zenrivel.models.ChatMessage
import co.zenrivel.zenrivel.repositories.MessageRepository
import co.zenrivel.zenrivel.repositories.OrganizationRepository
import co.zenrivel.zenrivel.repositories.UserRepository
import co.zenrivel.zenrivel.repositories.persistence.ServiceFactory
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ErrorResponse2
import co.zenrivel.zenrivel.response.ObsErrorResponse
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ServiceLocator2
import co.zenrivel.zenrivel.utils.combineLatestPair
import co.zenrivel.zenrivel.utils.launchWithErrorLogging
import co.zenrivel.zenrivel.utils.mapObservable
import co.zenrivel.zenrivel.utils.data.PageableMarker
import combiners.PairCombiner
import errors.ErrorConsumer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.operators.observable.p
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Job
import mappers.ResponseMapper
import reporting.ErrorReporter
import schedulers.SchedulerFactory

/**
 * Subscribes to the screen data once at creation and publishes it through LiveData; the
 * subscription ends in onCleared.
 */
class MessagesViewModel(args: MessagesArgs) : BooleanViewModel() {
    /**
     * Typed as MessageRepository: it pages the conversation and marks messages read.
     */
    internal val userRepository: MessageRepository = ServiceLocator2.get().messageRepository()
    private val organizationRepository: UserRepository = ServiceLocator2.get().userRepository()
    private val chatRepository: OrganizationRepository = ServiceLocator2.get().organizationRepository()
    private val analytics: Analytics = AnalyticsProvider.analytics
    private val errorHandler: ErrorHandler = ResponseDefaults.errorHandler
    internal val dataLoader: ErrorReporter = ErrorLogger()
    internal var loadJob: Job? = null
    internal var cachedData: PageableMarker? = null
    public val screenState = MutableLiveData<Any?>()
    private val messages: LiveData<List<ChatMessage>> = MutableLiveData()
    private val showEmptyState = SingleLiveEvent<Unit>()
    public val toolbarState: LiveData<ToolbarData?> = MutableLiveData()
    public val isLoading = MutableLiveData(false);
    public val showError = MutableLiveData<Boolean>();
    public val coachAvatarState = MutableLiveData<Boolean>();
    public val unreadCount = MutableLiveData<Int>();
    private val addTextAction = SingleLiveEvent<Unit>()
    public val toolbarData = MutableLiveData<ToolbarData?>();
    private val sendMsgAction = SingleLiveEvent<Unit>()
    private val scrollAction = SingleLiveEvent<Unit>()
    public val isEnabled = MutableLiveData<Boolean>();

    private val navigationState = SingleLiveEvent<Unit>()
    private val addAttachmentAction = SingleLiveEvent<Unit>()
    private val dismissAction = SingleLiveEvent<Unit>()
    public val titleState = MutableLiveData<DisplayText?>()
    internal var messagesState: MessagesScreenData? = null

    private val disposable = CompositeDisposable()
    /**
     * Stays false until set from outside, so nothing is marked read before then.
     */
    var canMarkRead = false

    init {
        isEnabled.value = true
        val ioScheduler = Schedulers.io()
        val mainScheduler = SchedulerFactory.mainThread()
        val loader = MessagesLoader(args)
        val messagesArgs = loader.args
        val stores = loader.stores
        // Build the screen data source for the kind of conversation that was opened
        val source: Observable<*> = if (messagesArgs is CoachMessagesArgs) {
            val conversations = stores.conversationStore.getData()
            val coachUrl = messagesArgs.coachUrl
            // Coach conversations need both the conversation data and the coach before mapping.
            mapObservable(
                combineLatestPair(conversations, loader.coachService.getCoach(coachUrl), PairCombiner(14)),
                DaoCallbackTask(4, loader, messagesArgs)
            )
        } else if (messagesArgs is ConverationMessagesArgs) {
            mapObservable(stores.conversationStore.getData(), DaoCallbackTask(3, messagesArgs, loader))
        } else {
            // Unknown args become one error response, which the consumer reports without breaking
            // the subscription.
            val exception = RuntimeException("Unexpected messages args $messagesArgs")
            Observable.just(ErrorResponse2(ObsErrorResponse.Type.UNKNOWN, exception))
        }
        // Load in the background and deliver the responses on the main thread
        val observedSource = source.subscribeOn(ioScheduler).observeOn(mainScheduler)
        // This view model is passed as both consumer arguments; the disposable ties the
        // subscription to onCleared.
        disposable.add(
            p(observedSource, ResponseMapper(null, 29), 2)
                .subscribe(
                    DataResponseConsumer(errorHandler, this, this),
                    ErrorConsumer(errorHandler, this, "LoadingDataInMessages", null, null, 6)
                )
        )
    }

    /**
     * Marks the newest message from the other side that is still unread; does nothing if
     * canMarkRead is false or no such message exists.
     */
    @Suppress("UNCHECKED_CAST")
    fun markMostRecentUnreadMessageAsRead() {
        val mostRecentUnreadMessage = (messages.value as List<ChatMessage>?)
            ?.lastOrNull { !it.isMine && !it.isReadByRecipient }

        if (!canMarkRead || mostRecentUnreadMessage == null) return

        viewModelScope.launchWithErrorLogging("MarkingMessageRead", dataLoader, ServiceFactory(12)) {
            userRepository.markMessagesAsRead(mostRecentUnreadMessage.created!!)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops further responses from writing LiveData after clearing.
        disposable.dispose()
        loadJob?.cancel()
    }

    companion object {
        // Trims every character up to and including the space, then checks that something is left
        @JvmStatic
        fun String.isNotBlank(): Boolean {
            // "  \t a " gives true and "\n " gives false; a non-breaking space is above ' ', so it
            // is kept and counts as content.
            return this.trim { it <= ' ' }.isNotEmpty()
        }
    }

}
