package co.zenrivel.zenrivel.messages

/**
 * No upload in progress: the progress view is hidden.
 */
object NoProgressState : MessagesState
