package app.explore

/** Saving or unsaving the resource is under way or failed, so the toggle can't be used. */
object ErrorSaveState : SaveState()
