/*
 * Marks a context-questions xray as viewed on the server from a launched coroutine, so the caller
 * does not wait. An exception is caught with the xray id added to its message and is not rethrown.
 */
package co.zenrivel.zenrivel.ac

import co.zenrivel.zenrivel.ixvetor.IxveTorRepository
import co.zenrivel.zenrivel.network.data.responses.Xray
import com.google.android.gms.internal.mlkit_vision_common.l2_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun IxveTorRepository.markXrayAsViewed(coroutineScope: CoroutineScope, xray: Xray.ContextQuestions) {
    coroutineScope.launch {
        try {
            ixveTorApi.markXrayAsViewed(xray.id)
        } catch (e: Exception) {
            l2_2.b(errorReporter, "MarkXrayAsViewedError for xray id :${xray.id}", e, 4)
        }
    }
}
