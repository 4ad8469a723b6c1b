package co.zenrivel.zenrivel.ixvetor

import androidx.compose.ui.platform.W0_2

// Collects the shared flow for as long as the calling coroutine lives; it never completes normally.
suspend fun IxveTorViewModel.observeSharedFlow(): Nothing {
    // Only cancelling the calling coroutine ends this collection.
    repository.events.collect(W0_2(this, 4))
}
