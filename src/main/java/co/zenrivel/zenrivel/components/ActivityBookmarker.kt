package co.zenrivel.zenrivel.components

import reporting.ErrorReporter
import coroutines.AppCoroutines
import co.zenrivel.zenrivel.activities.ActivityRepository
import co.zenrivel.zenrivel.models.ActivityKey
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ServiceLocator2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ActivityBookmarker(
) {

    private val activityRepository: ActivityRepository =
        ServiceLocator2.getService().activityRepository()
    private val tracker: ErrorReporter = ErrorLogger()
    private val scope: CoroutineScope = AppCoroutines.applicationScope
    private val dispatcher: CoroutineDispatcher = AppCoroutines.mainDispatcher

    fun bookmarkActivity(activityKey: ActivityKey, isFavorite: Boolean, listener: BooleanListener) {
        // The load runs before the try, so a failure there skips the error report and the
        // listener.
        scope.launch {
            val activity = activityRepository.loadActivity(activityKey)
            // True only when a favorite is requested and the loaded activity is not yet
            // bookmarked. For example, isFavorite true with isBookmarked true gives false.
            val finalBookmarked = isFavorite && !activity.isBookmarked
            try {
                activity.bookmarkedChanged(finalBookmarked)
                listener.onResult(finalBookmarked)
            } catch (e: Exception) {
                tracker.error("ActivityListener", "Updating bookmark failed", e, true)
                try {
                    activity.bookmarkedChanged(!activity.isBookmarked)
                } catch (e: Exception) {
                    tracker.error("ActivityListener.revertBookmark", "Reverting bookmark failed", e, true)
                }
                // Reads isBookmarked after the revert attempt, even when that attempt failed.
                listener.onResult(!activity.isBookmarked)
            }
        }
    }
}
