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
import co.zenrivel.zenrivel.utils.combineLatestPair
import co.zenrivel.zenrivel.utils.filterObservable
import co.zenrivel.zenrivel.utils.mapObservableValues
import coroutines.AppCoroutines
import app.entity.ArtifactItem
import app.entity.IxveTorArtifactEntity
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch
import app.lifecycle.SingleLiveEvent
import resources.ResourceFilter
import scheduling.SchedulerFactory

/**
 * Loads one conversation and exposes its list items and navigation events.
 */
class IxveTorViewModel internal constructor(
    conversationId: Long,
) : BooleanViewModel() {
    val repository = ServiceLocator.getService().ixveTorRepository
    val analytics = Analytics.analytics

    internal var conversation: IxveTorConversation? = null
    internal var inboxState: ArtifactPageable? = null
    internal var historyState: ArtifactPageable? = null
    internal val state2 = MutableLiveData<Any>()
    internal val launchEvents = SingleLiveEvent<IxveTorRoute>()
    /**
     * Shows a single loading row until the first emission replaces it.
     */
    internal val items = MutableLiveData<List<IxveTorItem>>(listOf(LoadingItem.INSTANCE))

    init {
        val user = ServiceLocator.getService().userRepository
        // Each conversation or user update starts a new conversationItems load, and switchMap
        // drops the previous one. Loading runs on io and results arrive on the main thread, where
        // the LiveData values are set. An error reaches ErrorLogConsumer and ends this
        // subscription.
        disposables.add(
            repository.dataLoader.data
                .mapObservableValues(ConversationLookup(conversationId))
                .combineLatestPair(user.userResource.userObservable)
                .filterObservable(ResourceFilter())
                .map(IxveTorMapper.userConversationMapper)
                .switchMap { userConversation -> repository.conversationItems(userConversation as UserConversation) }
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

        // Read artifacts are reported as history, unread ones as inbox.
        val source = if (artifact.read) ArtifactSource.HISTORY else ArtifactSource.INBOX

        // Needs artifactViewData to be set; the !! throws if it is null.
        launchEvents.value = LaunchIxveTorMessageFragment(artifact.artifactViewData!!, source)
    }

    fun onRetryUploadFailure(item: ArtifactItem) {
        val logger = ErrorLogger()
        // Same guard as onArtifactClicked: any other item type is logged and ignored.
        val artifact = (item as? IxveTorArtifactEntity) ?: return run {
            val exception = UnexpectedNullObjectException("Unexpected Null Object")
            // drop the top stack frame from the reported trace
            exception.stackTrace = exception.stackTrace.copyOfRange(1, exception.stackTrace.size)
            logger.logException("Unexpected Null Object", exception, expected = false)
        }

        launchEvents.value = ShowRetryUploadFailureDialog(artifact.id)
    }

    fun retryUploadClicked(entityId: String) = repository.retryFailedUpload(entityId)

    fun discardUploadClicked(entityId: String) = repository.discardFailedUpload(entityId)
}
