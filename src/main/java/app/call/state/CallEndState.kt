package app.call.state

/** How the call ended, for the screen to close or report it. */
sealed interface CallEndState

/** The call ended normally. */
object CallEnded : CallEndState

/** A non-host member hung up more than 15 minutes before the start. */
class CallEndedEarly : CallEndState

/** The call ended on an error. */
class CallErrored : CallEndState

/** The member asked for help with the call. */
class EndCallClicked : CallEndState
