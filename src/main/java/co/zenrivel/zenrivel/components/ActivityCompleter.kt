package co.zenrivel.zenrivel.components

import coroutines.AppCoroutines
import analytics.Analytics
import analytics.Analytics2
import co.zenrivel.zenrivel.activities.ActivityRepository
import co.zenrivel.zenrivel.models.ActivityKey
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ServiceLocator2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ActivityCompleter(
) {

    private val activityRepository: ActivityRepository =
        ServiceLocator2.getService().activityRepository()
    private val logger = ErrorLogger()
    private val analytics: Analytics = Analytics2.analytics
    private val scope: CoroutineScope = AppCoroutines.applicationScope
    private val dispatcher: CoroutineDispatcher = AppCoroutines.mainDispatcher


    fun completeActivity(activityKey: ActivityKey, listener: ActivityListener) {
        // A loadActivity failure happens before the try, so the listener is never called for it.
        scope.launch {
            val activity = activityRepository.loadActivity(activityKey)
            try {
                activity.markCompleted()
                // Tracking sits inside the try, so an analytics failure also reverts the
                // completion and reports false.
                analytics.track(
                    ActivityCompleted(
                        activityId = activity.id,
                        planId = activity.planId,
                        activityName = activity.name
                    )
                )
                listener.onActivityComplete(true)
            } catch (e: Exception) {
                logger.error("ActivityListener", "Updating completion failed", e, true)
                try {
                    // The revert has its own try, so a second failure is only logged and the
                    // listener still gets false.
                    activity.markIncompleted()
                } catch (e: Exception) {
                    logger.error("ActivityListener.revertCompletion", "Reverting completion failed", e, true)
                }
                listener.onActivityComplete(false)
            }
        }
    }

}
