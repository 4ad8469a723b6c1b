package co.zenrivel.zenrivel.ac.history

import androidx.lifecycle.MutableLiveData
import co.zenrivel.zenrivel.ixvetor.TimelineArtifactNavigator
import co.zenrivel.zenrivel.ixvetor.model.LoadingItem
import co.zenrivel.zenrivel.ixvetor.model.TimelineArtifactPageable
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ServiceLocator
import co.zenrivel.zenrivel.utils.filterObservable
import app.entity.ArtifactItem
import app.entity.TimelineArtifactEntity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.lifecycle.SingleLiveEvent

class IxveTorHistoryViewModel : BooleanViewModel() {

    private val sessionManager = ServiceLocator.getService().ixveTorRepository
    private val navigationResolver = TimelineArtifactNavigator()

    /**
     * Must be set before onArtifactClicked runs, or reading it throws.
     */
    lateinit var user: User

    var artifactState: TimelineArtifactPageable? = null
    /**
     * The list starts with a single LoadingItem, so a loading row shows before any artifacts
     * arrive.
     */
    val uiState = MutableLiveData<List<ArtifactItem>>(listOf(LoadingItem))
    val navigationEvents = SingleLiveEvent<HistoryAction>()

    init {
        // Each current user replaces artifactState with a new pager keyed by the user's id. The
        // map emits Unit, so the handler only learns that the pager changed. A null id throws
        // here, goes to ErrorLogger and ends the subscription.
        subscriptions.add(
            ServiceLocator.getService().userRepository.userStore.currentUser
                .filterObservable()
                .map { artifactState = TimelineArtifactPageable(it.id!!.toLong()) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    HistoryResultHandler(this),
                    ErrorLogger()
                )
        )
    }

    fun onArtifactClicked(item: ArtifactItem) {
        (item as? TimelineArtifactEntity)?.let {
            val timelineArtifact = it.timelineArtifact!!
            val path = navigationResolver.resolvePath(timelineArtifact, user)
            // A click with no resolvable path still emits NoNavigation, so every click produces
            // exactly one event.
            navigationEvents.setValue(path?.let { LaunchNavPath(path) } ?: NoNavigation)
        } ?: ErrorLogger().logUnboundError()

    }

    fun onArtifactViewed(item: ArtifactItem) {
        (item as? TimelineArtifactEntity)?.let {
            navigationEvents.setValue(ShowRetryUploadFailureDialog(it.id))
        } ?: ErrorLogger().logUnboundError()
    }

    fun retryUploadClicked(entityId: String) = sessionManager.retryFailedUpload(entityId)

    fun discardUploadClicked(entityId: String) = sessionManager.discardFailedUpload(entityId)
}
