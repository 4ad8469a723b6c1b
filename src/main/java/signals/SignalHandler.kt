package signals

import messages.Message

/** Handles the messages of two signals, c and z. */
interface SignalHandler {
    fun c(message: Message?)

    fun z(message: Message?)
}
