/*
 * Holds the screen state for one conversation's artifact lists. In init it chains the repository's
 * data load and finds the conversation with the given id. It pairs that conversation with the
 * current user, builds history and inbox pageables, loads their items and hands each result to
 * ConversationStateUpdater, which fills items. Artifact clicks become routes on launchEvents, and
 * refreshPageables reloads the pageables from the latest load. Upload retry and discard go
 * straight to the repository.
 */
package co.zenrivel.zenrivel.ixvetor

import analytics.Analytics
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.zenrivel.zenrivel.ixvetor.model.ArtifactPageable
import co.zenrivel.zenrivel.ixvetor.model.IxveTorItem
import co.zenrivel.zenrivel.ixvetor.model.LoadingItem
import co.zenrivel.zenrivel.analytics.events.ArtifactSource
import co.zenrivel.zenrivel.models.IxveTorConversation
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ServiceLocator
import co.zenrivel.zenrivel.utils.UnexpectedNullObjectException
import co.zenrivel.zenrivel.utils.combineWith
import co.zenrivel.zenrivel.ixvetor.IxveTorRepository.Section
import co.zenrivel.zenrivel.response.ConversationResponse
import app.network.serialization.IxveTorConversationsResponse
import coroutines.AppCoroutines
import app.entity.ArtifactItem
import app.entity.IxveTorArtifactEntity
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch
import app.lifecycle.SingleLiveEvent
import scheduling.SchedulerFactory

@Suppress("UNCHECKED_CAST")
class IxveTorViewModel internal constructor(
    conversationId: Long,
) : BooleanViewModel() {
    val repository = ServiceLocator.getService().ixveTorRepository
    val analytics = Analytics.analytics

    /**
     * Set as a side effect of each mapped response and holds the last conversation found; null
     * until the first response arrives.
     */
    internal var conversation: IxveTorConversation? = null
    /**
     * Replaced together with historyState on each switchMap step, so both always belong to the
     * same conversation and user; null before the first emission.
     */
    internal var inboxState: ArtifactPageable? = null
    internal var historyState: ArtifactPageable? = null
    internal val state2 = MutableLiveData<Any>()
    internal val launchEvents = SingleLiveEvent<IxveTorRoute>()
    /**
     * Starts with a single loading placeholder until ConversationStateUpdater replaces it.
     */
    internal val items = MutableLiveData<List<IxveTorItem>>(listOf(LoadingItem.INSTANCE))

    init {
        val user = ServiceLocator.getService().userRepository
        // The conversations load is started first. Each conversation or user update starts a new
        // conversationItems load, and switchMap drops the previous one. Loading runs on io and
        // results arrive on the main thread, where the LiveData values are set. An error reaches
        // ErrorLogConsumer and ends this subscription.
        disposables.add(
            repository.dataLoader.completable.andThen(repository.dataLoader.data)
                .filter { it is ConversationResponse }
                .map { response ->
                    val conversations = (response.payload as IxveTorConversationsResponse).conversations.orEmpty()
                    // The lookup result is cast to ConversationResponse with an
                    // IxveTorConversation payload, so a result of another type throws inside map
                    // and reaches the error consumer.
                    val lookup = ConversationLookup(conversationId)(conversations)
                    ((lookup as ConversationResponse).payload as IxveTorConversation).also { conversation = it }
                }
                .combineWith(user.userObservable.toObservable()) { conversation, currentUser -> Pair(currentUser, conversation) }
                .map(IxveTorMapper.userConversationMapper)
                .switchMap { userConversation ->
                    userConversation as UserConversation
                    // Both pageables are kept in fields so refreshPageables reloads the ones
                    // behind the items now shown.
                    val history = repository.createViewModel(userConversation.conversation, Section.HISTORY, userConversation.user)
                    val inbox = repository.createViewModel(userConversation.conversation, Section.INBOX, userConversation.user)
                    historyState = history
                    inboxState = inbox
                    repository.conversationItems(userConversation, history, inbox)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerFactory.mainThread())
                .subscribe(ConversationStateUpdater(this)::invoke, ErrorLogConsumer(ErrorLogger())::accept),
        )
        viewModelScope.launch(AppCoroutines.instance.mainDispatcher) {
        }
    }

    fun onArtifactClicked(item: ArtifactItem) {
        val logger = ErrorLogger()
        // Items that are not IxveTorArtifactEntity are logged and ignored, and no route is
        // sent.
        val artifact = (item as? IxveTorArtifactEntity) ?: return run {
            val exception = UnexpectedNullObjectException("Unexpected Null Object")
            // drop the top stack frame from the reported trace
            exception.stackTrace = exception.stackTrace.copyOfRange(1, exception.stackTrace.size)
            logger.logException("Unexpected Null Object", exception, expected = false)
        }

        // Read artifacts are opened as history and unread ones as inbox; read = true gives
        // HISTORY.
        val source = if (artifact.read) ArtifactSource.HISTORY else ArtifactSource.INBOX

        // The route carries the artifact's view data and the section it was opened from.
        launchEvents.value = LaunchIxveTorMessageFragment(artifact.artifactViewData!!, source)
    }

    /**
     * Uses the same type check as onArtifactClicked: other items are logged and dropped, and an
     * entity yields a retry dialog route keyed by its id.
     */
    fun onRetryUploadFailure(item: ArtifactItem) {
        val logger = ErrorLogger()
        val artifact = (item as? IxveTorArtifactEntity) ?: return run {
            val exception = UnexpectedNullObjectException("Unexpected Null Object")
            // drop the top stack frame from the reported trace
            exception.stackTrace = exception.stackTrace.copyOfRange(1, exception.stackTrace.size)
            logger.logException("Unexpected Null Object", exception, expected = false)
        }

        launchEvents.value = ShowRetryUploadFailureDialog(artifact.id)
    }

    /** Reloads the pages of both sections. */
    fun refreshPageables() {
        // Either pageable is null before the first load, and then its reload is skipped.
        inboxState?.pager?.reload()
        historyState?.pager?.reload()
    }

    fun retryUploadClicked(entityId: String) = repository.retryFailedUpload(entityId)

    fun discardUploadClicked(entityId: String) = repository.discardFailedUpload(entityId)
}
