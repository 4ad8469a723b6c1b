package app.explore

/** Whether a resource is saved to the member's list. */
sealed class SaveState
