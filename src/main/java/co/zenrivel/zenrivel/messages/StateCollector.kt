/*
 * Maps each pageable status to view model state. Both loading states set isEnabled true, and
 * success and both error states set it false. Error states also go to errorHandler, which gets the
 * view model as request id, a label, the error, and a retry callback. A failure inside this
 * handling is logged, not thrown.
 */
package co.zenrivel.zenrivel.messages

import androidx.lifecycle.viewModelScope
import co.zenrivel.zenrivel.utils.data.PageableDataState
import co.zenrivel.zenrivel.utils.data.PageableDataStatus
import kotlinx.coroutines.launch

internal class StateCollector(
    private val model: MessagesViewModel,
) : kotlinx.coroutines.flow.FlowCollector<PageableDataStatus> {

    override suspend fun emit(value: PageableDataStatus) {
        try {
            // The when covers all five listed PageableDataState values, each handled on its own.
            when (value.state) {
                PageableDataState.LOADING_INITIAL -> {
                    model.isEnabled.value = true
                }
                PageableDataState.LOADING_MORE -> {
                    model.isEnabled.value = true
                }
                PageableDataState.LOADING_INITIAL_ERROR -> {
                    model.isEnabled.value = false
                    // The callback is not a suspend lambda, so it launches initialLoadRetry in
                    // viewModelScope instead of calling it directly.
                    model.errorHandler.handleError(
                        requestId = model,
                        message = "LoadingMessages",
                        throwable = value.error,
                        retryCallback = { model.viewModelScope.launch { model.initialLoadRetry() } },
                    )
                }
                PageableDataState.LOADING_MORE_ERROR -> {
                    model.isEnabled.value = false
                    // This mirrors the initial-error branch, but uses a different label and
                    // launches loadMoreRetry.
                    model.errorHandler.handleError(
                        requestId = model,
                        message = "LoadingMoreMessages",
                        throwable = value.error,
                        retryCallback = { model.viewModelScope.launch { model.loadMoreRetry() } },
                    )
                }
                PageableDataState.SUCCESS -> {
                    model.isEnabled.value = false
                }
            }
        } catch (exception: Exception) {
            // Catching here keeps one failed emission from stopping state collection.
            model.logger.logException("MessagePageableState", exception)
        }
    }
}
