package co.zenrivel.zenrivel.messages

import androidx.lifecycle.viewModelScope
import co.zenrivel.zenrivel.utils.data.PageableDataState
import co.zenrivel.zenrivel.utils.data.PageableDataUpdate
import kotlinx.coroutines.launch

/**
 * Maps pageable load states onto isSending. Both error states go to errorHandler with a retry
 * block.
 */
internal class StateCollector(
    private val model: MessagesViewModel,
) : kotlinx.coroutines.flow.FlowCollector<PageableDataUpdate> {

    override suspend fun emit(value: PageableDataUpdate) {
        try {
            when (value.type) {
                PageableDataState.LOADING_INITIAL -> {
                    // Initial and load-more loading both show the busy state.
                    model.isSending.value = true
                }
                PageableDataState.LOADING_MORE -> {
                    model.isSending.value = true
                }
                PageableDataState.LOADING_INITIAL_ERROR -> {
                    model.isSending.value = false
                    // initialLoadRetry is suspend, so the retry block launches it in
                    // viewModelScope, which is cancelled with the model.
                    model.errorHandler.handle(
                        viewModel = model,
                        id = "LoadingMessages",
                        throwable = value.error,
                        retryBlock = { model.viewModelScope.launch { model.initialLoadRetry() } },
                    )
                }
                PageableDataState.LOADING_MORE_ERROR -> {
                    model.isSending.value = false
                    model.errorHandler.handle(
                        viewModel = model,
                        id = "LoadingMoreMessages",
                        throwable = value.error,
                        retryBlock = { model.viewModelScope.launch { model.loadMoreRetry() } },
                    )
                }
                PageableDataState.SUCCESS -> {
                    model.isSending.value = false
                }
            }
        } catch (exception: Exception) {
            model.logger.log("MessagePageableState", exception)
        }
    }
}
