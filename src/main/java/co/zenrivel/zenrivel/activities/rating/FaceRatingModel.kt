/*
 * Holds the rating screen's state as LiveData that views observe. Construction seeds the selected
 * rating from the activity and turns submission on. A call to ratingChanged records an analytics
 * event, sets the busy flags, then saves the rating in a coroutine and posts the result on
 * eventBus.
 */
package co.zenrivel.zenrivel.activities.rating

import analytics.Analytics2
import analytics.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.zenrivel.zenrivel.activities.ActivityRepository
import co.zenrivel.zenrivel.analytics.events.ActivityOrigin
import co.zenrivel.zenrivel.analytics.events.ActivityRated
import co.zenrivel.zenrivel.models.Activity
import co.zenrivel.zenrivel.models.ActivityKey
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ServiceLocator2
import co.zenrivel.zenrivel.views.widgets.rating.FaceRating
import app.lifecycle.SingleLiveEvent
import kotlinx.coroutines.launch
import logging.ErrorReporter
import mappers.toActivityType

/**
 * Model for rating one activity. It starts from the activity's stored face rating, open to a new one.
 */
class FaceRatingModel(
    @JvmField val key: ActivityKey,
    @JvmField val activity: Activity,
    @JvmField val originName: String?
) : BooleanViewModel() {

    @JvmField val user: ActivityRepository = ServiceLocator2.getService().activityRepository
    @JvmField val analytics: AnalyticsTracker = Analytics2.analytics
    @JvmField val clock: ErrorReporter = ErrorLogger()
    @JvmField val loadingState = MutableLiveData<Boolean>()
    @JvmField val submitEnabled = MutableLiveData<Boolean>()
    @JvmField val submitting = MutableLiveData<Boolean>()
    @JvmField val eventBus = SingleLiveEvent<Any>()
    @JvmField val selectedRating = MutableLiveData<FaceRating>()

    init {
        // Starts from whatever rating the activity already has, so the view opens showing it.
        selectedRating.value = activity.getFaceRating()
        submitEnabled.value = true
    }

    fun ratingChanged(rating: FaceRating) {
        // The origin name maps to an enum. Null or any other text falls back to CONTENT, and
        // "Interstitial" maps to INTERSTITIAL.
        Analytics2.trackEvent(
            analytics,
            ActivityRated(
                activity.id.toString(),
                activity.resource.id.toString(),
                Activity.toActivityType(activity),
                when (originName) {
                    "Completion" -> ActivityOrigin.COMPLETION
                    "Interstitial" -> ActivityOrigin.INTERSTITIAL
                    "Member Insights" -> ActivityOrigin.MEMBER_INSIGHTS
                    else -> ActivityOrigin.CONTENT
                },
                rating.asInt(),
                Activity.validRatings
            )
        )

        // The flags are set before the launch, so observers see the busy state first. LiveData's
        // value setter must run on the main thread.
        loadingState.value = true
        submitEnabled.value = false
        submitting.value = true

        // viewModelScope is cancelled when the model is cleared. The success event carries
        // saveRating's result and is posted only after that call returns.
        viewModelScope.launch {
            eventBus.value = ActivityRatingSubmissionSuccess(user.saveRating(key, rating))
        }
    }
}
