/*
 * Holds the waiting room's state as live data for its screen and starts loading it as soon as the
 * model is built. The init block launches loadFeedPreviewState in viewModelScope with the
 * appointment repository, the scheduler provider, the main-thread and io schedulers and an error
 * logger, and hands it this model itself. onCleared disposes the subscriptions kept in disposables
 * before the base class clears.
 */
package co.zenrivel.zenrivel.videochat.feedpreview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.lifecycle.SingleLiveEvent
import co.zenrivel.zenrivel.repositories.UserRepository
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ServiceLocator
import co.zenrivel.zenrivel.utils.TrackableCoilUrl
import co.zenrivel.zenrivel.videochat.VideoChatManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch
import schedulers.SchedulerProviders

/** The camera preview before joining a call; it drives the call screen's own [manager]. */
class FeedPreviewViewModel(val manager: VideoChatManager) : BooleanViewModel() {

    val repository: UserRepository = ServiceLocator.instance.userRepository
    /**
     * Rx subscriptions tied to this model's lifetime; clear disposes each one and leaves the
     * container usable.
     */
    val disposables = CompositeDisposable()

    val muteState = MutableLiveData<Boolean>()
    val errorState = MutableLiveData<Boolean>()
    val loadingState = MutableLiveData<Boolean>()
    val memberAvatar = MutableLiveData<TrackableCoilUrl?>()
    /**
     * PermissionCallback kind 0 fires this, and FeedPreviewObserver kind 1 answers with a retry
     * event to the call screen's model.
     */
    val joinRequest = SingleLiveEvent<Unit>()
    /** When the session starts, as shown under the preview. */
    val visibleTime = MutableLiveData<DisplayText>()

    init {
        // Cancelled with viewModelScope when the model is cleared.
        viewModelScope.launch {
            loadFeedPreviewState(
                this@FeedPreviewViewModel,
                ServiceLocator.instance.appointmentRepository,
                SchedulerProviders.instance,
                AndroidSchedulers.mainThread(),
                Schedulers.io(),
                ErrorLogger()
            )
        }
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
