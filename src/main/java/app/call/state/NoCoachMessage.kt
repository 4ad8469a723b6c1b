package app.call.state

/** No message is shown over the coach's video tile. */
object NoCoachMessage : CoachMessageState
