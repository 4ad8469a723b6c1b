package co.zenrivel.zenrivel.session

/** What the session details screen does once the session has loaded (from a deep link). */
enum class SessionAction {
    Confirm,
    Reschedule,
    Cancel,
}
