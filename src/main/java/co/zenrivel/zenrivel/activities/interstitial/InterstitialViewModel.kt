/*
 * Backs the activity interstitial screen. On creation it subscribes to the current user and to the
 * states of one activity, combines them through AppExtensions.combineLatestPair, and turns each
 * pair into a FinishEvent or an InterstitialActivityLoaded on the main thread. A loaded activity
 * is handed to StateHolder together with this view model, and then completedBannerVisible is
 * updated. The two user actions, delete and complete, both raise loading first. A successful
 * completion closes the screen by posting FinishEvent on uiEvents.
 */
package co.zenrivel.zenrivel.activities.interstitial

import co.zenrivel.zenrivel.utils.ServiceLocator2
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.zenrivel.zenrivel.activities.ActivityRepository
import co.zenrivel.zenrivel.analytics.events.ActivityMarkedComplete
import co.zenrivel.zenrivel.analytics.events.ActivityOrigin
import co.zenrivel.zenrivel.components.ActivityBookmarker
import co.zenrivel.zenrivel.components.ActivityCompleter
import co.zenrivel.zenrivel.models.Activity
import co.zenrivel.zenrivel.models.ActivityKey
import co.zenrivel.zenrivel.navigation.NavigationPath
import co.zenrivel.zenrivel.navigation.NavigationPathResolver
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ObsSuccessResponse
import io.ktor.client.plugins.api.StateHolder
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.views.widgets.rating.FaceRating
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.ServiceLocator
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.models.User
import java.util.Optional
import co.zenrivel.zenrivel.utils.date.DateDisplayTextProvider
import co.zenrivel.zenrivel.utils.date.DateHelper
import coroutines.AppCoroutines
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import app.lifecycle.SingleLiveEvent
import logging.Logger
import mappers.toActivityType
import analytics.Analytics
import tracking.track

class InterstitialViewModel(
    args: Bundle,
    val activityKey: ActivityKey
) : BooleanViewModel() {
    /**
     * markComplete reads this for its analytics event, so it must be assigned before that call;
     * reading an unset lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var currentActivityData: ActivityData
    var navPath: NavigationPath? = null

    /**
     * Taken from ServiceLocator2 at construction; init also uses it to observe this activity's
     * states by activityKey.
     */
    val activityRepository: ActivityRepository = ServiceLocator2.getService().activityRepository
    /**
     * Sends the request in markComplete and answers through a callback whose error is null on
     * success.
     */
    private val activityCompletion = ActivityCompleter()
    val componentHelper = ActivityBookmarker()
    val dateTimeDisplayProvider: DateDisplayTextProvider = DateHelper.getHelper()
    val navigationHelper = NavigationPathResolver()
    val analytics: Analytics = tracking.analytics
    /**
     * Receives the exception when completing the activity fails, logged under "Complete
     * Interstitial Activity".
     */
    val utilsHelper: Logger = ErrorLogger()
    /**
     * Handles errors from the init subscription under the tag "Interstitial", and is also passed
     * to StateHolder.
     */
    val errorHandler: ErrorHandler = ResponseDefaults.errorHandler
    /**
     * Dispatcher for the delete coroutine launched by deleteConfirmationClicked.
     */
    val dispatcher: CoroutineDispatcher = AppCoroutines.mainDispatcher()
    /**
     * Receives FinishEvent when the user payload is null or when completion succeeds.
     */
    val uiEvents = SingleLiveEvent<InterstitialEvent>()
    /** A bookmark change that could not be saved; the screen shows an error for it. */
    val bookmarkErrorEvents = SingleLiveEvent<NavigateBackEvent>()
    val title = MutableLiveData<String>()
    val subtitle = MutableLiveData<DisplayText>()
    val imageUrl = MutableLiveData<String>()
    val typeText = MutableLiveData<String>()
    val durationText = MutableLiveData<String>()
    val dueDateText = MutableLiveData<String>()
    val assignedByText = MutableLiveData<String>()
    val assignerImageUrl = MutableLiveData<String>()
    val descriptionText = MutableLiveData<String>()
    val bookmarked = MutableLiveData<Boolean>()
    val completed = MutableLiveData<Boolean>()
    val completeButtonVisible = MutableLiveData<Boolean>()
    val deleteButtonVisible = MutableLiveData<Boolean>()
    val bookmarkButtonVisible = MutableLiveData<Boolean>()
    val startButtonText = MutableLiveData<String>()
    val completedBannerVisible = MutableLiveData<Boolean>()
    val ratingVisible = MutableLiveData<Boolean>()
    val toolbarTitle = MutableLiveData<String>()
    val bookmarkedState = MutableLiveData<BookmarkedState>()
    val hasDescription = MutableLiveData<Boolean>()
    val skills = MutableLiveData<List<String>>()
    val hasSkills = MutableLiveData<Boolean>()
    val coachNote = MutableLiveData<CoachNote>()
    val hasCoachNote = MutableLiveData<Boolean>()
    val isCompletable = MutableLiveData<Boolean>()
    val actionLabel = MutableLiveData<DisplayText>()
    val actionEnabled = MutableLiveData<Boolean>()
    val ratingData = MutableLiveData<RatingData>()
    /**
     * Holds a parameterless action; InterstitialCallback has this shape and picks delete for
     * action 0 and complete otherwise.
     */
    val confirmationEvents = SingleLiveEvent<() -> Unit>()
    /**
     * Read from the arguments Bundle, where getBoolean returns false if the key is absent, so a
     * fresh screen starts with it false.
     */
    var analyticsSent = args.getBoolean("ACTIVITY_VIEW_ANALYTICS_SENT_KEY")

    init {
        val userRepository = ServiceLocator2.getService().userRepository
        // The lambda packs a user state and an activity state into one Pair, so that mapOptional
        // can inspect both together.
        val subscription = AppExtensions.combineLatestPair(
                userRepository.userResource.data,
                activityRepository.observeActivityStates(activityKey).data
            ) { userState, activityState ->
                Pair(userState, activityState)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .mapOptional {
                // A missing user is checked first, so it closes the screen whatever the activity
                // state is. A state not yet loaded emits nothing.
                Optional.ofNullable(when {
                    // The payload is null here, so the user is gone and the screen is closed.
                    it.first.payload == null -> {
                        FinishEvent()
                    }
                    // The activity!! and the User cast assume that a valid, initialized state
                    // carries an activity and that a non-null payload is a User. An exception
                    // thrown inside mapOptional goes to the error callback and ends the stream.
                    it.second.isInitialized && it.second.isValidResource -> {
                        InterstitialActivityLoaded(
                            it.second.activityKey,
                            it.second.activity!!,
                            it.first.payload as User
                        )
                    }
                    else -> {
                        null
                    }
                })
            }
            .subscribe(
                {
                    // Only the two event types that mapOptional can produce reach this point,
                    // because empty results are dropped upstream.
                    when (it) {
                        is FinishEvent -> uiEvents.value = it
                        is InterstitialActivityLoaded -> {
                            // The interstitial's load handler fills the screen's state, its labels
                            // and rating, and marks the activity viewed once.
                            StateHolder(errorHandler, 19, this, this).accept(ObsSuccessResponse(ActivityData(it.user, it.activity)))
                            completedBannerVisible.value = it.activity.isCompleted
                        }
                    }
                },
                {
                    // Once this runs the stream has terminated, so the screen gets no later user
                    // or activity updates.
                    errorHandler.handleError(this, "Interstitial", it)
                })
        // Added to disposables so it is disposed along with the view model's other
        // subscriptions.
        disposables.add(subscription)
    }

    fun deleteConfirmationClicked() {
        // Loading is raised synchronously, before the coroutine starts, so progress shows before
        // deleteCurrentActivity runs.
        loading.value = true
        // Launched in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch(dispatcher) {
            deleteCurrentActivity()
        }
    }

    fun markComplete() {
        val data = currentActivityData
        // The event is tracked before the request, so it is sent even when completion fails. Both
        // ids go out through toString; for example, an id of 42 is sent as "42".
        analytics.track(
            ActivityMarkedComplete(
                data.activity.id.toString(),
                data.activity.resource.id.toString(),
                Activity.toActivityType(data.activity),
                ActivityOrigin.INTERSTITIAL
            )
        )
        loading.value = true
        // The callback sets LiveData values directly, so it expects to be called on the main
        // thread.
        activityCompletion.completeActivity(activityKey) { error ->
            if (error != null) {
                // Loading is reset only on failure. On success it stays on and
                // FinishEvent is emitted instead.
                loading.value = false
                utilsHelper.logException("Complete Interstitial Activity", error)
            } else {
                uiEvents.value = FinishEvent()
            }
        }
    }

    /** animateChange is true when the change came from the bookmark button. */
    data class BookmarkedState(val bookmarked: Boolean, val animateChange: Boolean)

    data class CoachNote(val userName: String, val coachNote: String)

    data class RatingData(val ratingText: Int, val rating: FaceRating)
}
