/*
 * Marks an activity complete for a caller that cannot suspend. completeActivity launches a
 * coroutine in the shared application scope on the main dispatcher, awaits the repository's
 * setComplete, and then calls the listener.
 */
package co.zenrivel.zenrivel.components

import coroutines.AppCoroutines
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
        ServiceLocator2.getService().activityRepository
    private val logger = ErrorLogger()
    private val scope: CoroutineScope = AppCoroutines.applicationScope
    private val dispatcher: CoroutineDispatcher = AppCoroutines.mainDispatcher


    fun completeActivity(activityKey: ActivityKey, listener: (Throwable?) -> Unit) {
        // The listener hears null once the completion is saved, or the failure.
        scope.launch(dispatcher) {
            try {
                activityRepository.setComplete(activityKey)
                // Because listener(null) sits inside the try, an Exception thrown by the listener
                // itself is logged and the listener is called a second time with that exception.
                listener(null)
            } catch (e: Exception) {
                logger.error("ActivityListener", "Updating completion failed", e, true)
                listener(e)
            }
        }
    }

}
