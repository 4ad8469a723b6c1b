/*
 * When this session listener is cancelled, it resets shared state chosen by the integer context.
 * For 0 it empties the error handler's pending callbacks and sets its state to NONE. For any other
 * value it nulls the snack shop's target profile.
 */
package app.session

import app.ui.actions.SnackShop
import app.ui.actions.SnackShopProvider
import co.zenrivel.zenrivel.network.authentication.AbstractSessionListener
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ResponseDefaults

// Resets the error handler or the snack shop, depending on context
class ErrorStateResetTask(val context: Int): AbstractSessionListener() {
    /**
     * Resolved once, at construction: 1 picks the snack shop and any other value picks the
     * response defaults. onCancelled casts it by the same context, with 0 expecting an
     * ErrorHandler and other values a SnackShop.
     */
    val target: Any = when (context) {
        1 -> SnackShopProvider.context.value
        else -> ResponseDefaults.defaults
    }

    override fun onCancelled() {
        when (context) {
            0 -> {
                val handler = target as ErrorHandler
                handler.pendingCallbacks.clear()
                handler.latestState = ErrorHandler.ErrorState.NONE
                // NONE is written both to latestState and to errorStateData, so the stored value
                // and the data's observers agree.
                handler.errorStateData.postValue(ErrorHandler.ErrorState.NONE)
            }
            else -> {
                val state = target as SnackShop
                state.targetUserProfile.value = null
            }
        }
    }
}
