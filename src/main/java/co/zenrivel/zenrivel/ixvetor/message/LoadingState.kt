package co.zenrivel.zenrivel.ixvetor.message

/** The artifact is being fetched: the pager is hidden and the indicator shown. */
object LoadingState : MessageState
