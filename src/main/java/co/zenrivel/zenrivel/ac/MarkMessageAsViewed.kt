/*
 * Marks a message as viewed on the server, then waits on dataLoader.completable and, when the
 * timeline is enabled, clears the view models.
 */
package co.zenrivel.zenrivel.ac

import co.zenrivel.zenrivel.ixvetor.IxveTorRepository
import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData
import com.google.android.gms.internal.mlkit_vision_common.l2_2

internal suspend fun IxveTorRepository.markMessageAsViewedRequest(
    message: IxveTorViewData
) {
    try {
        ixveTorApi.markMessageAsViewed(message.conversationId, message.id)
        dataLoader.completable.blockingAwait()
        if (featureProvider.isTimelineEnabled()) {
            clearViewModels()
        }
    } catch (e: Exception) {
        // Any exception from these steps is caught here and not rethrown, and the view models are
        // then left untouched.
        l2_2.b(errorReporter, "MarkMessageAsViewedError", e, 4)
    }
}
