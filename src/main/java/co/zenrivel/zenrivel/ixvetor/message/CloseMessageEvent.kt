package co.zenrivel.zenrivel.ixvetor.message

/** The message screen is asked to close. */
object CloseMessageEvent : MessageAction
