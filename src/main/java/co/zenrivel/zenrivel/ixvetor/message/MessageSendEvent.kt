package co.zenrivel.zenrivel.ixvetor.message

/** Asks the message screen to show the system bars again and close once a message is sent. */
object MessageSendEvent : MessageAction
