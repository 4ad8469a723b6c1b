package app.call.state

/** The message shown over the coach's video tile. */
sealed interface CoachMessageState
