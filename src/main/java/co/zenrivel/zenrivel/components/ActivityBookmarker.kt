/*
 * Saves an activity's bookmark flag for a caller that cannot suspend. updateBookmark launches a
 * coroutine in the shared application scope on the main dispatcher, awaits the repository's
 * setBookmark, and reports the outcome through the BooleanListener. The repository, reporter,
 * scope and dispatcher are all fixed when the object is built.
 */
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
        ServiceLocator2.getService().activityRepository
    private val tracker: ErrorReporter = ErrorLogger()
    private val scope: CoroutineScope = AppCoroutines.applicationScope
    private val dispatcher: CoroutineDispatcher = AppCoroutines.mainDispatcher

    fun updateBookmark(activityKey: ActivityKey, isFavorite: Boolean, listener: BooleanListener) {
        // The listener hears true once the bookmark is saved, false when saving failed.
        scope.launch(dispatcher) {
            // Any Exception from setBookmark lands in the catch, and so does one thrown by the
            // listener's own true call, in which case the listener also hears false.
            try {
                activityRepository.setBookmark(activityKey, isFavorite)
                listener.onLoadingChanged(true)
            } catch (e: Exception) {
                tracker.error("ActivityListener", "Updating bookmark failed", e, true)
                listener.onLoadingChanged(false)
            }
        }
    }
}
