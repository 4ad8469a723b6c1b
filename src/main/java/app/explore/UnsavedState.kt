package app.explore

/** The resource is not saved. */
object UnsavedState : SaveState()
