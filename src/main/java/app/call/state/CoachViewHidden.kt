package app.call.state

/** The coach's video tile is hidden. */
class CoachViewHidden : CoachViewState
