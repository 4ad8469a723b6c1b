package app.call.state

/** What the coach's video tile shows. */
sealed interface CoachViewState
