/*
 * Keeps the history rows for whichever user is current. artifactState and user are both set inside
 * the switchMap, so click handling depends on at least one user having been emitted first. Clicks
 * on rows become one-shot HistoryAction values on navigationEvents. Retry and discard of failed
 * uploads go straight to the repository.
 */
package co.zenrivel.zenrivel.ac.history

import androidx.lifecycle.MutableLiveData
import co.zenrivel.zenrivel.ixvetor.TimelineArtifactNavigator
import co.zenrivel.zenrivel.ixvetor.model.LoadingItem
import co.zenrivel.zenrivel.ixvetor.model.TimelineArtifactPageable
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ServiceLocator
import co.zenrivel.zenrivel.utils.UnexpectedNullObjectException
import co.zenrivel.zenrivel.ixvetor.IxveTorRepository.Section
import app.entity.ArtifactItem
import app.entity.TimelineArtifactEntity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.lifecycle.SingleLiveEvent

class IxveTorHistoryViewModel : BooleanViewModel() {

    /**
     * The repository supplies the api and DAO that each history pager is built with, and it also
     * handles upload retry and discard.
     */
    private val sessionManager = ServiceLocator.getService().ixveTorRepository
    private val navigationResolver = TimelineArtifactNavigator()

    /**
     * Assigned only when a user is emitted, so onArtifactClicked before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var user: User

    var artifactState: TimelineArtifactPageable? = null
    /**
     * Starts as a single LoadingItem so the list shows a loading row until the first page of
     * history arrives.
     */
    val uiState = MutableLiveData<List<Any>>(listOf(LoadingItem.INSTANCE))
    val isLoaded = MutableLiveData<Boolean>()
    val navigationEvents = SingleLiveEvent<HistoryAction>()

    init {
        // The current user replaces artifactState with a new history pager keyed by the user's
        // id, and that pager's items become the history rows. An error goes to ErrorLogger and
        // ends the subscription.
        val errorLogger = ErrorLogger()
        disposables.add(
            ServiceLocator.getService().userRepository.userObservable.toObservable()
                .switchMap {
                    user = it
                    // The user id fills both of the pager's first two arguments.
                    TimelineArtifactPageable(
                        it.id, it.id, Section.HISTORY, sessionManager.ixveTorApi, sessionManager.timelineArtifactDao
                    ).also { pageable -> artifactState = pageable }.dataObservable
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { HistoryItemsLoadedHandler(this)(it as List<ArtifactItem>) },
                    { errorLogger.logException("IxveTorHistoryViewModel", it, false) }
                )
        )
    }

    /**
     * Only TimelineArtifactEntity items navigate. A null resolved path still posts NoNavigation,
     * so the observer gets an outcome for every such click.
     */
    fun onArtifactClicked(item: ArtifactItem) {
        (item as? TimelineArtifactEntity)?.let {
            // The !! throws if the entity carries no timelineArtifact.
            val timelineArtifact = it.timelineArtifact!!
            val path = navigationResolver.resolvePath(timelineArtifact, user)
            navigationEvents.setValue(path?.let { LaunchNavPath(path) } ?: NoNavigation)
        } ?: ErrorLogger().logException("Unexpected Null Object", UnexpectedNullObjectException("Unexpected Null Object"), false)

    }

    fun onArtifactViewed(item: ArtifactItem) {
        (item as? TimelineArtifactEntity)?.let {
            // The dialog event carries the entity id, the same kind of id retryUploadClicked and
            // discardUploadClicked take.
            navigationEvents.setValue(ShowRetryUploadFailureDialog(it.id))
        } ?: ErrorLogger().logException("Unexpected Null Object", UnexpectedNullObjectException("Unexpected Null Object"), false)
    }

    fun retryUploadClicked(entityId: String) = sessionManager.retryFailedUpload(entityId)

    fun discardUploadClicked(entityId: String) = sessionManager.discardFailedUpload(entityId)
}
